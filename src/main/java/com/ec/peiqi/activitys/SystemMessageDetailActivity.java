/*
 * Shows a message's title and subtitle, read from the "title" and "sbtitle" intent extras, and
 * closes on the back button.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;

public class SystemMessageDetailActivity extends BaseActivity {

    TextView tv_title;      //标题

    TextView tv_sbtitle;      //副标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_sbtitle.setText(getIntent().getStringExtra("sbtitle"));
    }

    /**
     * Only iv_back has a case, matching the single view the binding wires to this method.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_detail;
    }
}
