/*
 * Draws a salary trend line chart for the user's job function. setData sets the title, the user's
 * salary and the points, using real JSON data or demo data, and resets the cached size. onDraw
 * then calls prepareLayout, which rebuilds paints, coordinates and paths only when the canvas size
 * has changed. All geometry is worked out in a fixed 720x440 design space, and the canvas is
 * scaled to the real size. A marker view is moved to line up with the user's salary line.
 */
package com.evrotia.app.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendChartView extends View {
    private Paint titlePaint;
    private String title;
    private Paint baselinePaint;
    private Path baselinePath;
    private Paint gridPaint;
    private Paint linePaint;
    private Paint areaPaint;
    private Path linePath;
    private Path areaPath;
    private Paint pointPaint;
    private Paint valuePaint;
    private Paint labelPaint;
    /**
     * Per-point design coordinates, rebuilt by prepareLayout with the same length as salaries.
     */
    private float[] pointX, pointY;
    private String[] labels;
    private int maxSalary;
    private String[] valueTexts;
    /**
     * Design pixels per salary unit; the largest salary maps to 115 pixels above the axis.
     */
    private float pixelsPerUnit;
    private float scaleX;
    private float scaleY;
    private float titleY;
    private float bottomY;
    private float paddingX;
    private float labelBaseY;
    private float valueOffsetY;
    private float pointRadius;
    private int[] salaries;
    private int mySalary;
    /**
     * Canvas size from the last layout pass; setData sets both to -1 to force a rebuild.
     */
    private int viewWidth;
    private int viewHeight;
    private View markerView;
    private boolean hasData = false;

    public TrendChartView(Context context) {
        super(context);
    }

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrendChartView(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /*
     * 设计图上的尺寸
     */
    float designWidth = 720;
    /**
     * The two design sizes are the divisors for scaleX and scaleY, and every coordinate below is
     * in this space.
     */
    float designHeight = 440;

    /**
     * Maps a salary to a design-space y value. With bottomY 282, salary 0 sits on the axis and
     * maxSalary sits at 282 - 115 = 167.
     */
    private float getY(int salary) {
        return bottomY - pixelsPerUnit * salary;
    }

    private void prepareLayout(int width, int height) {
        // Skipping when the size is unchanged means new data needs the -1 reset in setData.
        if (viewWidth == width && viewHeight == height) {
            // 视图没有变化，无需重新加载
            return;
        }

        // 记录视图的大小
        viewWidth = width;
        viewHeight = height;

        // 实际大小和设计大小的换算比例
        scaleX = width / designWidth;
        scaleY = height / designHeight;

        // 标题文字
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#33ffffff"));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // 水平基线
        baselinePaint = new Paint();
        baselinePaint.setAntiAlias(true);
        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setColor(Color.parseColor("#99e0e0e0"));

        // X轴
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#66ffffff"));

        // 数据点
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#fbdd14"));

        // 数据点的标签
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#fbdd14"));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // 曲线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#fbdd14"));

        // 曲线填充
        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStyle(Paint.Style.FILL);

        // 底部标签
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#ffffff"));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Requires salaries to be set; onDraw checks for this before calling.
        int count = salaries.length;
        pointX = new float[count];
        pointY = new float[count];
        valueTexts = new String[count];

        // 字号
        titlePaint.setTextSize(28);
        valuePaint.setTextSize(24);
        labelPaint.setTextSize(20);

        // 基准线，X轴
        baselinePaint.setStrokeWidth(2);
        // The baseline is dashed with 9 units on and 4 off.
        baselinePaint.setPathEffect(new DashPathEffect(new float[] { 9, 4 }, 1));
        gridPaint.setStrokeWidth(1);

        // 曲线
        linePaint.setStrokeWidth(4);
        // Demo data gets a dashed curve, and real data a solid one.
        linePaint.setPathEffect(hasData ? null : new DashPathEffect(new float[] { 17, 9 }, 1));

        paddingX = 33;
        // 图表底部（X轴）的Y位置
        bottomY = 282;
        titleY = 110;
        valueOffsetY = 24;
        pointRadius = 7;
        labelBaseY = 308;

        // 横向可用范围
        float rangeX = designWidth - paddingX - paddingX;
        // rangeX is 720 - 66 = 654. With 5 points stepX is 130.8 and each point sits in the middle
        // of its slot, so x runs from 98.4 up to 621.6.
        float stepX = rangeX / count;
        float stepHalf = stepX / 2;

        // 求最低和最高薪资
        int max = 0;
        int min = Integer.MAX_VALUE;
        // For an empty array max defaults to 5000. setData always leaves at least one point,
        // though.
        if (salaries.length == 0) {
            max = 5000;
        } else {
            max = salaries[0];
            min = salaries[0];
            for (int i = 1; i < count; i++) {
                int v = salaries[i];
                if (v > max) {
                    max = v;
                }

                if (v < min) {
                    min = v;
                }
            }
        }

        // Raising max keeps the user's salary line within the chart's height.
        if (mySalary > max) {
            // 薪资范围应该包括我的薪资
            max = mySalary;
        }

        // Keeps equal salaries off the very top of the chart. For example, all points at 7000 give
        // max 7700.
        if (max == min) {
            // 如果最小值和最大值相同，则增大最大值
            max = (int) (max * 1.1);
        }

        maxSalary = max;

        // 坐标范围
        pixelsPerUnit = 115f / maxSalary;

        // 计算各数据点的坐标和标签
        for (int i = 0; i < count; i++) {
            pointX[i] = i * stepX + stepHalf + paddingX;
            pointY[i] = getY(salaries[i]);

            valueTexts[i] = "￥" + salaries[i];
        }

        // 绘制曲线和区域
        this.linePath = new Path();
        this.areaPath = new Path();

        // Height of the user's salary line, which is also used for the marker.
        float baseY = getY(mySalary);

        // The baseline stops at x 665, short of the axis end at 687.
        float baseX = designWidth - 55;

        // 基线
        baselinePath = new Path();
        baselinePath.moveTo(paddingX, baseY);
        baselinePath.lineTo(baseX, baseY);

        // 绘制曲线和区域
        if (count > 1) {
            linePath.moveTo(pointX[0], pointY[0]);
            areaPath.moveTo(pointX[0], pointY[0]);

            for (int i = 1; i < count; i++) {
                linePath.lineTo(pointX[i], pointY[i]);
                areaPath.lineTo(pointX[i], pointY[i]);
            }

            // The area path drops to the axis under the last and first points, so the fill reaches
            // the x axis.
            areaPath.lineTo(pointX[count - 1], bottomY);
            areaPath.lineTo(pointX[0], bottomY);
            areaPath.close();

            // 区域渐变色
            areaPaint.setShader(new LinearGradient(0, getY(maxSalary), 0, bottomY,
                    new int[] { Color.parseColor("#66ffffff"), Color.parseColor("#00ffffff") },
                    new float[] { 0f, 0.8f }, Shader.TileMode.REPEAT));
        }

        // The marker's parent must use margin layout params, or this cast throws.
        if (markerView != null && markerView.getLayoutParams() != null) {
            // 调整Marker的位置
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) markerView
                    .getLayoutParams();
            // 将marker对齐到我的薪资线
            params.topMargin = (int) ((baseY - 41) * scaleY);
            markerView.setLayoutParams(params);
        }
    }

    public void setData(JSONArray rawData, TextView markerView, View emptyView) {
        JobFunction jobFunction = BaoApplication.getComponent()
                .profile.function;
        // Title and salary are read from the shared profile each time data is set.
        title = (jobFunction == null) ? "" : (jobFunction.getName() + "行情");
        mySalary = BaoApplication.getComponent()
                .profile.salary;

        // Null or empty input shows demo points, with a dashed curve, no value labels and no
        // salary line.
        if (rawData == null || rawData.length() == 0) {
            hasData = false;

            // Demo数据
            labels = new String[] { "一月前", "3周前", "2周前", "1周前", "今日" };
            salaries = new int[] { 6000, 8500, 7100, 7300, 7200 };
        } else {
            hasData = true;

            // 使用真实数据
            int count = rawData.length();

            // 最多显示10条
            if (count > 10) {
                count = 10;
            }

            labels = new String[count];
            salaries = new int[count];

            // 从最后一个数据开始
            for (int i = 0; i < count; i++) {
                // The order is reversed. With 3 entries, i = 0 reads index 2, so the last entry is
                // drawn on the far left.
                int index = count - i - 1;
                labels[i] = "";

                try {
                    JSONObject dot = rawData.getJSONObject(index);
                    if (dot == null) {
                        // A skipped slot keeps an empty label and a salary of 0.
                        continue;
                    }

                    // The label is stored before the salary is read, so an entry with a label but
                    // no salary keeps its label.
                    labels[i] = dot.getString("label");
                    int salary = dot.getInt("salary");
                    salaries[i] = salary;
                } catch (JSONException e) {
                    ExceptionUtil.printException(e);
                    // A bad entry is skipped; its slot keeps an empty label or a salary of 0.
                    continue;
                }
            }
        }

        // -1 never matches a real canvas size, so the next onDraw rebuilds the layout for the new
        // data.
        viewWidth = -1;
        viewHeight = -1;
        this.markerView = markerView;

        // 如果有数据，则显示标记
        if (hasData) {
            // markerView and emptyView must both be non-null, since each branch touches both.
            markerView.setText("我：￥" + BaoApplication.getComponent()
                    .profile.salary);
            markerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            markerView.setVisibility(View.GONE);
        }

        setVisibility(View.VISIBLE);
        // Asks for a redraw, and onDraw then runs prepareLayout.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 实际大小
        int windowWidth = canvas.getWidth();
        int windowHeight = canvas.getHeight();

        if (windowWidth <= 0 || windowHeight <= 0) {
            // 无效视图
            return;
        }

        // Nothing is drawn before setData has run.
        if (this.salaries == null || this.labels == null) {
            return;
        }

        // 准备布局调整
        prepareLayout(windowWidth, windowHeight);

        /*
         * 所有坐标信息按照720*440的目标尺寸设计
         */

        // 换算
        canvas.save();
        canvas.scale(scaleX, scaleY);

        // 标题
        canvas.drawText(title, designWidth / 2, titleY, titlePaint);

        // 绘制X轴
        canvas.drawLine(paddingX, bottomY, designWidth - paddingX, bottomY, gridPaint);

        if (this.salaries.length > 0) {
            if (this.salaries.length > 1) {
                // 绘制曲线和区域
                canvas.drawPath(linePath, linePaint);
                // The area is painted after the line, so its fill lies over the stroke.
                canvas.drawPath(areaPath, areaPaint);
            }

            for (int i = 0; i < salaries.length; i++) {
                // 绘制数据点
                canvas.drawCircle(pointX[i], pointY[i], pointRadius, pointPaint);

                // 绘制标签
                if (this.hasData) {
                    canvas.drawText(valueTexts[i], pointX[i], pointY[i] - valueOffsetY, valuePaint);
                }

                // 绘制X轴标签
                canvas.drawText(labels[i], pointX[i], labelBaseY, labelPaint);
            }
        }

        // 绘制自己的薪资线
        if (this.hasData) {
            canvas.drawPath(baselinePath, baselinePaint);
        }

        canvas.restore();
    }
}
