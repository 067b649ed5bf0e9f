/*
 * Builds one horizontal row of a pop-up message: an order-type badge, a divider, and a message
 * area of one or two lines, inflated from active_pop_msg_content_view. init sizes these parts from
 * the screen's pixel size, scaled against a 320 by 568 reference, and isPad chooses between phone
 * and tablet rules. The setters then fill in the text and keep the order type, bs and market type
 * for callers, and the ActiveMessage is carried along as given.
 */
package com.drateto.securities.message;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.utility.SecurityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivePopMsgContentView extends LinearLayout {
    private AutoResizeTextView orderTypeView;
    private AutoResizeTextView msgView1;
    private TextView msgView2;
    private LinearLayout itemLayout;
    private Context context;
    private View dividerView;
    private int textSizeDp = 33;
    private String orderType;
    private String bs;
    private String marketType;
    private int msgTextLength = 20;
    /**
     * Kept equal to twice msgTextLength minus one, so 39 for the default 20; setMsgTextLength
     * recomputes it.
     */
    private int maxLength = msgTextLength * 2 - 1;
    private boolean isPad = false;
    private ActiveMessage activeMessage;
    /**
     * isPad is assigned before init because init reads it to size the children. The other
     * constructors leave it false, and calling setIsPad later does not redo that sizing.
     */
    public ActivePopMsgContentView(Context context, boolean isPad) {
        super(context);
        this.isPad = isPad;
        init(context);
    }

    public ActivePopMsgContentView(Context context) {
        super(context);
        init(context);
    }

    public ActivePopMsgContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivePopMsgContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflate(context, LayoutIds.active_pop_msg_content_view, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL); // 初始設定為垂直置中，
        orderTypeView = (AutoResizeTextView) findViewById(ResourceIds.active_pop_msg_order_type);
        msgView1 = (AutoResizeTextView) findViewById(ResourceIds.active_pop_msg1);
        msgView2 = (TextView) findViewById(ResourceIds.active_pop_msg2);
        dividerView = findViewById(ResourceIds.view1);
        itemLayout = ((LinearLayout) findViewById(ResourceIds.active_pop_msg_layout));

        int width = 0;
        int height = 0;
        int margin = 0;

        int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;

        // On a 1080 by 1920 phone, the width 1080/320*33 rounds to 111, the height 1920/568*36 to
        // 122, and the margin 1080/320*8 to 27 pixels. On tablets the badge width and height both
        // come from the screen height, over 568 in portrait and 320 in landscape.
        if (isPad) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Math.round(displayHeight / 568f * 36);
                height = Math.round(displayHeight / 568f * 36);
                margin = Math.round(displayHeight / 568f * 8);
            } else {
                width = Math.round(displayHeight / 320f * 36);
                height = Math.round(displayHeight / 320f * 36);
                margin = Math.round(displayWidth / 568f * 8);
            }
        } else {
            width = Math.round(displayWidth / 320f * 33);
            height = Math.round(displayHeight / 568f * 36);
            margin = Math.round(displayWidth / 320f * 8);
        }

        ((ViewGroup.MarginLayoutParams) orderTypeView.getLayoutParams()).setMargins(margin, 0, margin, 0);
        orderTypeView.getLayoutParams().width = width;
        orderTypeView.getLayoutParams().height = height;
        ((LinearLayout.LayoutParams) orderTypeView.getLayoutParams()).gravity = Gravity.CENTER;
        orderTypeView.setGravity(Gravity.CENTER);

        if (isPad) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Math.round(displayWidth / 320f * 240);
                height = Math.round(displayHeight / 568f * 30);
            } else {
                width = Math.round(displayWidth / 320f * 240);
                height = Math.round(displayHeight / 320f * 30);
            }
        } else {
            // Phones set only the width, so the item layout's height stays the badge height
            // computed above.
            width = Math.round(displayWidth / 320f * 240);
        }

        itemLayout.getLayoutParams().height = height;
        itemLayout.getLayoutParams().width = width;

        if (isPad) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = Math.round(displayHeight / 568f * 30);
            } else {
                height = Math.round(displayHeight / 320f * 30);
            }
        } else {
            height = Math.round(displayHeight / 568f * 30);
        }

        // The divider gets the 30-unit height and a right margin equal to the badge's side
        // margins.
        dividerView.getLayoutParams().height = height;
        ((ViewGroup.MarginLayoutParams) dividerView.getLayoutParams()).setMargins(0, 0, margin, 0);

        orderTypeView.setTypeface(null, Typeface.BOLD);
    }

    public void setActiveMessage(ActiveMessage activeMessage) {
        this.activeMessage = activeMessage;
    }

    public ActiveMessage getActiveMessage() {
        return activeMessage;
    }

    public void setMsgText(String msg1) {
        // The first line may shrink to 12dp on phones or 10dp on tablets before being cut off with
        // an ellipsis, and the second line is hidden.
        msgView1.setLines(2);
        msgView1.setMaxLines(2);
        if (!isPad) {
            msgView1.setMinTextSize(SecurityUtil.dpToPx(context, 12));
        } else {
            msgView1.setMinTextSize(SecurityUtil.dpToPx(context, 10));
        }
        msgView1.setEllipsize(TextUtils.TruncateAt.END);
        msgView1.setText(msg1);
        msgView2.setVisibility(View.GONE);
    }

    public void setTextSize(float textSize){
        // Message lines take the given size in pixels, while the badge always uses its own 33dp
        // whatever size is passed.
        msgView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        msgView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        orderTypeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SecurityUtil.dpToPx(context, textSizeDp));
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setBackgroundRes(int res) {
        findViewById(ResourceIds.active_pop_msg_item).setBackgroundResource(res);
    }

    public View getView() {
        return this;
    }

    public View getItemLayout() {
        return findViewById(ResourceIds.active_pop_msg_layout);
    }

    public void setOrderType(String orderType, String value) {
        this.orderType = orderType;
        orderTypeView.setText(value);
    }

    public String getOrderType() {
        // Returns an empty string rather than null when nothing was set, as getBS and
        // getMarketType do.
        return (!TextUtils.isEmpty(orderType)) ? orderType : "";
    }

    public void setBS(String bs) {
        this.bs = bs;
    }

    public String getBS() {
        return (!TextUtils.isEmpty(bs)) ? bs : "";
    }

    public void setMarketType(String type) {
        this.marketType = type;
    }

    public String getMarketType() {
        return (!TextUtils.isEmpty(marketType)) ? marketType : "";
    }

    public void setIsPad(boolean isPad) {
        this.isPad = isPad;
    }

    public void setMsgTextLength(int textLength) {
        this.msgTextLength = textLength;
        this.maxLength = msgTextLength * 2 - 1;
    }

    /**
     * 判斷是否為中文
     */
    private boolean containsChinese(String mString) {
        // True when any character lies between U+4E00 and U+9FA5; the pattern is compiled anew on
        // each call.
        String regex = "[\\u4e00-\\u9fa5]";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mString);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Splits a comment across the two message lines by display width, counting a character from
     * that range as two units and any other as one. Line one takes characters while the running
     * total stays within msgTextLength*2 units, and line two takes those up to maxLength*2. With
     * the default 20 the limits are 40 and 78, so 30 such characters split 20 and 10, while 45
     * split 20 and 19 with ".." appended. An empty or null comment changes nothing.
     */
    private void setTextView(String comment) {
        int position1 = msgTextLength * 2;
        int position2 = maxLength * 2;

        int pos1 = 0;
        int pos2 = 0;

        if (!TextUtils.isEmpty(comment)) {
            int final_count = 0; //總字數;
            char[] tempCharStr = comment.toCharArray();

            for (int i = 0; i < comment.length(); i++) {

                String itemStr = String.valueOf(tempCharStr[i]);
                if (containsChinese(itemStr)) {
                    final_count += 2;
                } else {
                    final_count += 1;
                }

                // A wide character that takes the total just past the first limit, say from 39 to
                // 41, is counted into line two instead.
                if (final_count <= position1) {
                    pos1++;
                }

                if ((final_count > position1) && (final_count <= position2)) {
                    pos2++;
                }
            }

            if (final_count > position1) {
                msgView1.setText(comment.substring(0, pos1));
                msgView2.setVisibility(View.VISIBLE);
                if (final_count > position2) {
                    String tmpMsg = comment.substring(pos1, pos1 + pos2);
                    msgView2.setText(tmpMsg + "..");
                } else {
                    msgView2.setText(comment.substring(pos1, pos1 + pos2));
                }
            } else {
                msgView1.setText(comment);
                msgView2.setVisibility(View.GONE);
            }
        }
    }
}
