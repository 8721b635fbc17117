/*
 * Connects an EditDialog's fields to the views of its window. The constructor looks up one
 * editable text field and three text labels by resource id and stores them on the target, and
 * unbind clears them again. The binding keeps the only link to its target, so it can be unbound
 * just once.
 */
package com.ec.peiqi.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class EditDialog_ViewBinding implements Unbinder {
    private EditDialog target;

    public EditDialog_ViewBinding(EditDialog target) {
        // With no view given, lookups start from the dialog window's decor view, so the dialog's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditDialog_ViewBinding(EditDialog target, View source) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
        target.mTvNegativeButton = Utils.findRequiredViewAsType(source, R.id.tv_negativeButton, "field 'mTvNegativeButton'", TextView.class);
        target.mTvPositiveButton = Utils.findRequiredViewAsType(source, R.id.tv_positiveButton, "field 'mTvPositiveButton'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.mTvNegativeButton = null;
        target.mTvPositiveButton = null;
        target.mTvTitle = null;
    }
}
