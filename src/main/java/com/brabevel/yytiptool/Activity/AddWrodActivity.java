package com.brabevel.yytiptool.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brabevel.yytiptool.Bean.WordBean;
import com.brabevel.yytiptool.Bean.WordBeanSqlUtil;
import com.brabevel.yytiptool.R;
import com.brabevel.yytiptool.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Adds an entry, or with the tipID extra changes that entry. The title and detail extras fill the
 * boxes.
 */
public class AddWrodActivity extends BaseActivity implements View.OnClickListener {
    private EditText mIdTitle;
    private EditText mIdDetail;
    private String mTipID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_word);
        mIdTitle = (EditText) findViewById(R.id.id_title);
        mIdDetail = (EditText) findViewById(R.id.id_detail);
        mTipID = getIntent().getStringExtra("tipID");
        mIdTitle.setText(getIntent().getStringExtra("title"));
        mIdDetail.setText(getIntent().getStringExtra("detail"));
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String title = mIdTitle.getText().toString();
        String detail = mIdDetail.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(detail)) {
            ToastUtil.warning("标题和内容都不能为空");
            return;
        }
        // A new entry is sorted after the others, as MainActivity.addDemo does; an entry that is
        // saved already keeps its place.
        String wordID = mTipID == null ? TimeUtils.createID() : mTipID;
        WordBeanSqlUtil.getInstance().add(new WordBean(null, wordID, title, detail, WordBeanSqlUtil.getInstance().searchAll().size() + 1, "", TimeUtils.getCurrentDateInt(), false));
        finish();
    }
}
