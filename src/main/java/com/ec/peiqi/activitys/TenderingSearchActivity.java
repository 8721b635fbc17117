/*
 * Search screen that only sets its layout; the back icon and the submit text both just close the
 * activity, so no search runs here.
 */
package com.ec.peiqi.activitys;

import android.view.View;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;

public class TenderingSearchActivity extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.activity_tender_search;
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Submit behaves the same as back.
            case R.id.tv_submit:
                finish();
                break;
        }
    }
}
