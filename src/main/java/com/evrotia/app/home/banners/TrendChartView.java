/*
 * Draws a salary line chart for the session's job function in a fixed 720 by 440 design space,
 * which the canvas scales to the view's real size. bind reads up to ten points from a JSON array,
 * or a five-point sample series when the array is empty, updates the tip and empty views and
 * resets the cached size. onDraw then calls prepareDrawData, which rebuilds paints, point
 * coordinates and paths only when the size changed. It then draws the title, base line, trend
 * line, shaded area, points and labels, plus a dashed line at the session salary for real data.
 */
package com.evrotia.app.home.banners;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.utils.ErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendChartView extends View {

    public TrendChartView(Context context) {
        super(context);
    }

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TrendChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Kept so prepareDrawData can move the tip to the height of the session-salary line.
     */
    private View mySalaryTipsView;

    private String[] labels;

    private int[] values;

    /**
     * Point centres in design units, one for each entry of values, filled by prepareDrawData.
     */
    private float[] xs;

    private float[] ys;

    private String[] pointTexts;

    private int currentWidth, currentHeight;

    private Paint titlePaint;

    private Paint myValuePaint;

    private Paint baseLinePaint;

    private Paint pointPaint;

    private Paint trendTextPaint;

    private Paint trendLinePaint;

    private Paint trendShadowPaint;

    private Paint labelsPaint;

    private Path myValueLinePath;

    private Path trendLinePath;

    private Path trendShadowPath;

    private String title;

    private int myValue;

    private int maxValue;

    /**
     * Design units per salary unit; the largest value reaches 115 units above the base line.
     */
    private float salaryScale;

    private float titleY;

    private float baseLineX;

    private float baseLineY;

    private float labelsY;

    private float trendTextYOffset;

    private float trendPointSize;

    private float scaleX;

    private float scaleY;

    /**
     * False means the sample series is shown: a dashed trend line, with no point prices and no
     * session-salary line.
     */
    private boolean hasData = false;

    /**
     * 绑定数据源,重绘界面
     */
    public void bind(JSONArray data, TextView mySalaryTipsView, View emptyView) {

        JobFunction jobFunction = BaoApplication.getSession().homeData.jobFunction;
        title = jobFunction == null ? "" : jobFunction.getName() + "行情";
        myValue = BaoApplication.getSession().homeData.salary;

        if (data == null || data.length() == 0) {
            hasData = false;
            labels = new String[] { "一月前", "3周前", "2周前", "1周前", "今日" };
            values = new int[] { 6000, 8500, 7100, 7300, 7200 };
        } else {
            hasData = true;
            int length = data.length();
            // Only the first ten array entries are read; any later ones are ignored.
            if (length > 10) {
                length = 10;
            }
            labels = new String[length];
            values = new int[length];

            for (int i = 0; i < length; i++) {
                // Entries are taken in reverse, so the array's last entry is drawn leftmost. With
                // three entries, i = 0 reads index 2 and i = 2 reads index 0.
                int rightIndex = length - i - 1;
                try {
                    JSONObject o = data.getJSONObject(rightIndex);
                    if (o != null) {
                        labels[i] = o.getString("label");
                        int v = o.getInt("salary");
                        values[i] = v;
                    }
                } catch (JSONException e) {
                    // A bad entry keeps its label if it was read, otherwise it gets an empty
                    // label, and its value stays 0.
                    ErrorHandler.handle(e);
                    if (labels[i] == null) {
                        labels[i] = "";
                    }
                }
            }
        }
        // Forces prepareDrawData to rebuild on the next draw even when the view size is unchanged.
        currentWidth = currentHeight = -1;
        this.mySalaryTipsView = mySalaryTipsView;
        if (hasData) {
            mySalaryTipsView.setText("我：￥" + BaoApplication.getSession().homeData.salary);
            mySalaryTipsView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);

        } else {
            emptyView.setVisibility(VISIBLE);
            mySalaryTipsView.setVisibility(GONE);
        }
        setVisibility(View.VISIBLE);
        invalidate();
    }

    /**
     * All coordinates and text sizes below are in this design space, and onDraw scales the canvas
     * to the real size; a width of 1080 pixels, for example, gives a scaleX of 1.5.
     */
    float DESIGN_WIDTH = 720, DESIGN_HEIGHT = 440;

    /**
     * 计算界面各个元素坐标，颜色等信息
     */
    private void prepareDrawData(int width, int height) {
        // At the same size, the paints and paths from the last build are reused.
        if (currentWidth == width && currentHeight == height) {
            return;
        }
        currentWidth = width;
        currentHeight = height;

        scaleX = width / DESIGN_WIDTH;
        scaleY = height / DESIGN_HEIGHT;

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#33ffffff"));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        myValuePaint = new Paint();
        myValuePaint.setAntiAlias(true);
        myValuePaint.setStyle(Paint.Style.STROKE);
        myValuePaint.setColor(Color.parseColor("#99e0e0e0"));

        baseLinePaint = new Paint();
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setColor(Color.parseColor("#66ffffff"));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#fbdd14"));

        trendTextPaint = new Paint();
        trendTextPaint.setAntiAlias(true);
        trendTextPaint.setColor(Color.parseColor("#fbdd14"));
        trendTextPaint.setTextAlign(Paint.Align.CENTER);

        trendLinePaint = new Paint();
        trendLinePaint.setAntiAlias(true);
        trendLinePaint.setStyle(Paint.Style.STROKE);
        trendLinePaint.setColor(Color.parseColor("#fbdd14"));

        trendShadowPaint = new Paint();
        trendShadowPaint.setAntiAlias(true);
        trendShadowPaint.setStyle(Paint.Style.FILL);

        labelsPaint = new Paint();
        labelsPaint.setAntiAlias(true);
        labelsPaint.setColor(Color.parseColor("#ffffff"));
        labelsPaint.setTextAlign(Paint.Align.CENTER);

        int n = values.length;
        xs = new float[n];
        ys = new float[n];
        pointTexts = new String[n];

        titlePaint.setTextSize(28);
        trendTextPaint.setTextSize(24);
        labelsPaint.setTextSize(20);

        myValuePaint.setStrokeWidth(2);
        myValuePaint.setPathEffect(new DashPathEffect(new float[] { 9, 4 }, 1));
        baseLinePaint.setStrokeWidth(1f);
        trendLinePaint.setStrokeWidth(4);
        trendLinePaint.setPathEffect(hasData ? null : new DashPathEffect(new float[] { 17, 9 }, 1));

        baseLineX = 33;
        // Puts the base line at y 282 and the labels at y 308, in design units.
        baseLineY = DESIGN_HEIGHT - 158;
        titleY = 110;
        trendTextYOffset = 24;
        trendPointSize = 7;
        labelsY = baseLineY + 26;

        // The plot width is split into n equal slots with one point centred in each. For five
        // values, w = 654 and dx = 130.8, and the first point sits at x 98.4.
        float w = DESIGN_WIDTH - baseLineX - baseLineX;
        float dx = w / n;
        float xStart = dx / 2 + baseLineX;

        int min = Integer.MAX_VALUE;

        if (values.length == 0) {
            maxValue = 5000;
        } else {
            maxValue = values[0];
            min = values[0];
            for (int i = 1; i < n; i++) {
                int v = values[i];
                if (v > maxValue) {
                    maxValue = v;
                }
                if (v < min) {
                    min = v;
                }
            }
        }

        // The session salary is included so its line stays inside the chart.
        if (myValue > maxValue) {
            maxValue = myValue;
        }

        // This holds only when every value is equal and the session salary is not above them.
        // Raising max by a tenth lowers the flat line: with every value at 7000, maxValue becomes
        // 7700 and the points sit about 104.5 units above the base line.
        if (maxValue == min) {
            // increase max value by 1.1 times
            maxValue = (int) (maxValue * 1.1);
        }

        // Example with the sample series and a salary of 6500: maxValue is 8500 and the scale
        // about 0.01353, so 6000 maps to a y of about 200.8.
        salaryScale = 115f / maxValue;

        for (int i = 0; i < n; i++) {
            xs[i] = dx * i + xStart;
            ys[i] = getY(values[i]);
            pointTexts[i] = "￥" + values[i];
        }

        trendLinePath = new Path();
        trendShadowPath = new Path();

        float my = getY(myValue);
        float endX = DESIGN_WIDTH - 55;

        myValueLinePath = new Path();
        myValueLinePath.moveTo(baseLineX, my);
        myValueLinePath.lineTo(endX, my);

        if (n > 1) {
            trendLinePath.moveTo(xs[0], ys[0]);
            trendShadowPath.moveTo(xs[0], ys[0]);
            for (int i = 1; i < n; i++) {
                trendLinePath.lineTo(xs[i], ys[i]);
                trendShadowPath.lineTo(xs[i], ys[i]);
            }
            // Closing the path down to the base line turns the trend line into the filled area
            // beneath it.
            trendShadowPath.lineTo(xs[n - 1], baseLineY);
            trendShadowPath.lineTo(xs[0], baseLineY);
            trendShadowPath.close();

            // The gradient runs from the height of maxValue down to the base line and fades to
            // transparent 80% of the way down.
            trendShadowPaint.setShader(new LinearGradient(0, getY(maxValue), 0, baseLineY, new int[] {
                    Color.parseColor("#66ffffff"), Color.parseColor("#00ffffff") }, new float[] { 0, 0.8f },
                    Shader.TileMode.REPEAT));
        }

        if (mySalaryTipsView != null && mySalaryTipsView.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mySalaryTipsView.getLayoutParams();
            // topMargin is in pixels, so the design-unit offset is multiplied by scaleY; the tip
            // sits 41 units above the session-salary line. The cast requires the tip's parent to
            // supply margin layout params.
            params.topMargin = (int) ((my - 41) * scaleY);
            mySalaryTipsView.setLayoutParams(params);
        }

    }

    /** 将数据值转换为y坐标 */
    private float getY(int salary) {
        // Higher salaries give a smaller y, which is higher on screen.
        return baseLineY - salaryScale * salary;
    }

    /** 绘图事件 */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // Nothing is drawn before the first bind or while the canvas has no area.
        if (width <= 0 || height <= 0 || values == null || labels == null) {
            return;
        }

        prepareDrawData(width, height);

        canvas.save();
        canvas.scale(scaleX, scaleY);

        canvas.drawText(title, DESIGN_WIDTH / 2, titleY, titlePaint);

        canvas.drawLine(baseLineX, baseLineY, DESIGN_WIDTH - baseLineX, baseLineY, baseLinePaint);
        if (values.length > 0) {
            if (values.length > 1) {
                canvas.drawPath(trendLinePath, trendLinePaint);
                canvas.drawPath(trendShadowPath, trendShadowPaint);
            }

            for (int i = 0; i < values.length; i++) {
                canvas.drawCircle(xs[i], ys[i], trendPointSize, pointPaint);

                if (hasData) {
                    canvas.drawText(pointTexts[i], xs[i], ys[i] - trendTextYOffset, trendTextPaint);
                }

                canvas.drawText(labels[i], xs[i], labelsY, labelsPaint);
            }
        }

        if (hasData) {
            canvas.drawPath(myValueLinePath, myValuePaint);
        }

        canvas.restore();
    }
}
