/*
 * Lists and edits the work-experience entries of one resume in place. Entries passed in through
 * exprList become BindData rows in a private adapter. Only one row can be in edit mode at a time:
 * applyEdit records it in currentEditItem and disables every row, and endEdit releases it. When
 * the list is empty, refresh shows either the empty tips or the first-entry form (firstBox) in
 * place of the list. Any save, edit or delete sets RESULT_OK so the calling resume screen reloads.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.entities.Resume;

import java.util.ArrayList;
import java.util.List;

public class MyWorkExprActivity extends BaseActivity {
    TitleBar titlebar;

    LoadingView loadingProgressbar;

    List<Resume.Entry> exprList;

    String resumeId;

    View emptyTips;
    View addButton;
    ListView listView;

    View firstBox;
    MyWorkExprEditForm editFirstFrom;

    private Adapter adapter;
    private MyWorkExprItemView.BindData currentEditItem;

    /**
     * The first-entry form is bound to two fresh empty entries up front so it is ready whenever
     * the list is empty; exprList must be non-null here because it is iterated directly.
     */
    void afterViews() {
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        addButton.setVisibility(View.VISIBLE);
        adapter = new Adapter(this);
        for (Resume.Entry item : exprList) {
            MyWorkExprItemView.BindData bind = new MyWorkExprItemView.BindData(item, false);
            adapter.add(bind);
        }
        listView.setAdapter(adapter);
        editFirstFrom.bind(new Resume.Entry(null), new Resume.Entry(null));
        refresh();
    }

    /**
     * With no rows, the list and add button are hidden, and the empty tips appear only while
     * firstBox is not visible, so the two never show together. With at least one row, both tips
     * and firstBox are hidden.
     */
    private void refresh() {
        if (adapter.items.size() == 0) {
            if (firstBox.getVisibility() == View.VISIBLE) {
                emptyTips.setVisibility(View.GONE);
            } else {
                emptyTips.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        } else {
            emptyTips.setVisibility(View.GONE);
            firstBox.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a successful save the new entry goes to the top of the list and the form is rebound to
     * empty entries for the next use. Loading is shown through beforeAjax and afterAjax, which
     * callers of the form may also use.
     */
    void addFirst() {
        editFirstFrom.save(resumeId, new MyWorkExprEditForm.SaveCallback() {
            @Override
            public void onSaveWorkExpr(Resume.Entry expr) {
                setResult(RESULT_OK);
                MyWorkExprItemView.BindData bind = new MyWorkExprItemView.BindData(expr, false);
                adapter.insertTop(bind);

                editFirstFrom.bind(new Resume.Entry(null), new Resume.Entry(null));
                refresh();
            }

            @Override
            public void beforeAjax() {
                MyWorkExprActivity.this.beforeAjax();
            }

            @Override
            public void afterAjax(boolean success) {
                MyWorkExprActivity.this.afterAjax();
            }
        });
        refresh();
    }

    public void beforeAjax() {
        loadingProgressbar.show();
    }

    public void afterAjax() {
        loadingProgressbar.hide();
    }

    /**
     * Does nothing while another row is being edited. Otherwise it inserts a blank entry at the
     * top, puts it into edit mode through applyEdit and scrolls to it.
     */
    void addButton() {
        if (currentEditItem == null) {
            MyWorkExprItemView.BindData bind = new MyWorkExprItemView.BindData(
                    new Resume.Entry(null), true);
            adapter.insertTop(bind);
            applyEdit(bind);
            listView.setSelection(0);
        }
    }

    /**
     * Returns false without changes when a row is already being edited, which keeps at most one
     * row in edit mode. On success it hides the add button and disables all rows; the flag is set
     * after notifyDataSetChanged, so it shows on the next redraw.
     */
    public boolean applyEdit(MyWorkExprItemView.BindData bind) {
        if (currentEditItem == null) {
            currentEditItem = bind;
            bind.isEditMode = true;
            adapter.notifyDataSetChanged();
            addButton.setVisibility(View.GONE);
            setAllItemsDisabled(true);
            return true;
        }
        return false;
    }

    private void setAllItemsDisabled(boolean disabled) {
        for (MyWorkExprItemView.BindData i : adapter.items) {
            i.isDisabled = disabled;
        }
    }

    /**
     * Only the row currently being edited, matched by identity, can end editing; any other bind
     * returns false. A deletion removes the row and calls refresh, so deleting the last row
     * switches the screen to its empty state.
     */
    public boolean endEdit(MyWorkExprItemView.BindData bind, boolean changed, boolean deleted) {
        if (currentEditItem == bind) {
            bind.isEditMode = false;
            if (deleted) {
                adapter.remove(bind);
            }
            setResult(RESULT_OK);
            currentEditItem = null;
            adapter.notifyDataSetChanged();
            addButton.setVisibility(View.VISIBLE);
            if (deleted) {
                refresh();
            }
            setAllItemsDisabled(false);
            return true;
        }
        return false;
    }

    public String getResumeId() {
        return resumeId;
    }

    private static class Adapter extends BaseAdapter {

        private Context context;
        private ArrayList<MyWorkExprItemView.BindData> items;

        public Adapter(Context context) {
            this.context = context;
            items = new ArrayList<MyWorkExprItemView.BindData>();
        }

        public void add(MyWorkExprItemView.BindData item) {
            items.add(item);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MyWorkExprItemView.BindData getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new item view is built on every call and bound to the row's BindData, so the row's
         * edit and disabled flags are applied each time the list redraws.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyWorkExprItemView view = MyWorkExprItemView_.build(this.context);
            MyWorkExprItemView.BindData bind = getItem(position);
            view.bind(bind);
            return view;
        }

        public void insertTop(MyWorkExprItemView.BindData item) {
            items.add(0, item);
        }

        public void remove(MyWorkExprItemView.BindData item) {
            items.remove(item);
        }

    }
}
