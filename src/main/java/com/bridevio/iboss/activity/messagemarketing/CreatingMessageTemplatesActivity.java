/*
 * Screen with a message field: it appends a ShortLinkInputFilter to whatever input filters the
 * field already has and registers itself as the field's text watcher. The two watcher callbacks
 * only log, under tag "aaa", the characters being removed or added along with the edit's position
 * counts, and afterTextChanged does nothing.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.utils.InputFilter.ShortLinkInputFilter;

public class CreatingMessageTemplatesActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_message)
    EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creating_message_templates);
        // setFilters replaces the whole array, so the existing filters, such as a length limit,
        // are copied over and the new filter is placed last.
        InputFilter[] filters = etMessage.getFilters();
        InputFilter shortLinkInputFilter = new ShortLinkInputFilter(mContext);
        if (filters != null && filters.length > 0) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = shortLinkInputFilter;
            etMessage.setFilters(newFilters);
        } else {
            etMessage.setFilters(new InputFilter[]{
                    shortLinkInputFilter
            });
        }
        etMessage.addTextChangedListener(this);
    }

    /**
     * 在文本未改变之前触发
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count is the number of old characters about to be replaced; deleting "b" from "abc"
        // gives start=1, count=1, after=0 and logs "b".
        if (count > 0) {
            Log.i("aaa", "删除：" + s.subSequence(start, start + count));
        }
        Log.i("aaa", "beforeTextChanged：" + s.toString() + "  start=" + start + "  count=" + count + "  after=" + after);
    }

    //文本改变时
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is how many new characters now sit at start; typing "x" after "ab" gives start=2,
        // before=0, count=1 and logs "x".
        if (count > 0) {
            Log.i("aaa", "添加：" + s.subSequence(start, start + count));
        }
        Log.i("aaa", "    onTextChanged：" + s.toString() + "  start=" + start + "  before=" + before + "  count=" + count);
    }

    //输入改变之后触发，即文本已改变
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
