/*
 * Inflates dialog_common_order once in the constructor and sends clicks from the close icon and
 * both buttons to the one onClick. Callers set the texts, colors, icon visibility and the two
 * callbacks through the setters. A click always dismisses the dialog first and then runs the
 * callback for that button, if one was set; the close icon has no callback.
 */
package com.dalribex.template.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.template.R;

/**
 * A notice dialog (layout dialog_common_order): optional close and tip icons, a text, and two
 * buttons that each run their callback, if set, and close the dialog.
 */
public class CommonOrderDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback for the left button, stored by setLeftClick and run after the dialog closes.
     */
    public interface LeftBtnClick {
        void leftClick();
    }

    public interface RightBtnClick {
        void rightClick();
    }

    /**
     * Final fields, bound once in the constructor after setContentView, so the setters can be used
     * as soon as the dialog exists.
     */
    private final ImageView ivClose, ivIcon;
    private final TextView tvContent, tvLeft, tvRight;
    private LeftBtnClick leftClick;
    private RightBtnClick rightClick;

    public CommonOrderDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_order);
        ivClose = findViewById(R.id.iv_common_order_close);
        ivIcon = findViewById(R.id.iv_common_order_icon);
        tvContent = findViewById(R.id.tv_common_order_content);
        tvLeft = findViewById(R.id.tv_common_order_left);
        tvRight = findViewById(R.id.tv_common_order_right);
        ivClose.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setCommonOrderIconVisible(boolean closeVisible, boolean iconVisible, int iconRes) {
        ivClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        ivIcon.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        // iconRes is applied whether or not the icon is shown, so a hidden icon still takes this
        // image.
        ivIcon.setImageResource(iconRes);
    }

    public void setLeftTitleColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setRightTitleColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setLeftTitle(String title) {
        tvLeft.setText(title);
    }

    public void setRihtTitle(String title) {
        tvRight.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setLeftClick(LeftBtnClick leftClick) {
        this.leftClick = leftClick;
    }

    public void setRightClick(RightBtnClick rightClick) {
        this.rightClick = rightClick;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so every click closes the dialog, including a button whose
        // callback was never set.
        dismiss();
        // Views are compared by identity to pick the callback; a click on the close icon matches
        // neither branch and only closes.
        if (v == tvLeft && leftClick != null) {
            leftClick.leftClick();
        } else if (v == tvRight && rightClick != null) {
            rightClick.rightClick();
        }
    }
}
