/*
 * Shows one discussion-thread screen. onCreate reads the board code, the board name and a starting
 * list position from the config bundle. onCreateView then installs a custom action bar titled with
 * that name, sizes and labels the icons and texts, and fills an XListView through GubaAdapter with
 * topic data that initSampleData builds locally. The settings button toggles a title panel, the
 * change-page button swaps that panel for a page picker, and the picker's OK button stores a
 * checked page number in currentPage. requestLogin sends a JSON login action through HttpTask, and
 * httpCallback logs the reply.
 */
package com.drateto.function;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.GubaPost;
import com.drateto.variable.object.GubaTopic;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ResetListener;
import com.drateto.widget.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaContentFragment extends BaseFragment
{

    /**
     * Log tag for every Log.d call in this class, including the ones in the anonymous listeners.
     */
    private final String tag = "GubaContentFragment";

    private View contentView;


    private XListView listView;

    private GubaAdapter adapter;

    private final boolean enabled = false;

    /**
     * The sizes below are dp values. Each one goes through DimensionTextUtility.scaleDp, is
     * truncated to int and is applied as a pixel size; text sizes use COMPLEX_UNIT_PX.
     */
    private final int pageTextSize = 18;

    private final int collectTextSize = 12;

    private final int transTextSize = 14;

    /**
     * iconSize sets the width and height, through collectIconPx, of the collect, change-page and
     * author icons and of the picker's cancel and OK buttons.
     */
    private final int iconSize = 20;

    private final int  reportHeight = 40;

    private final int bottomIconSize = 20;

    private String menuType = "DETAIL_MENU";

    // 當前點入八卦的列表
    String title = "台電吧";

    /**
     * List position to scroll to, taken from the config key selectItem; Bundle.getInt gives 0 when
     * the key is missing.
     */
    private int selectIndex = 0;

    /**
     * Topic handed to GubaAdapter; initSampleData builds it during onCreateView.
     */
    private GubaTopic sampleData;

    /**
     * Both are copied from config in onCreate when present, and otherwise stay empty; gubaName
     * becomes the action bar title.
     */
    private String gubaCode = "", gubaName = "";

    // 主題帖內容
    String contentCode = "10001";

    private int pageIndex = 0;

    // 貼文總頁數
    int totalPages = 7;

    // 當前頁數
    int currentPage = 1;

    /**
     * Title panel toggled by the settings button. It starts as GONE, and titleVisible mirrors its
     * state.
     */
    LinearLayout titleLayout;

    /**
     * Page picker panel. Only the change-page button shows it; the settings, cancel and OK buttons
     * hide it.
     */
    RelativeLayout bottomLayout;

    /**
     * Page number input, cleared whenever the picker opens, is cancelled or is confirmed.
     */
    EditText pageEdit;

    // 上拉加載更多
    private ResetListener loadMoreListener = new ResetListener()
    {

        // Given to listView.setPullLoadEnable in onCreateView; the body only logs, so nothing more
        // is loaded.
        @Override public void onReset()
        {
            Log.d(tag, "上拉到底更新");
        }
    };

    /**
     * Must match titleLayout's visibility, because the settings button chooses show or hide from
     * this flag, not from the view. The change-page button resets it to false when it hides the
     * panel.
     */
    boolean titleVisible = false;

    @SuppressWarnings ("deprecation")
    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Loaded here, before onCreateView, which reads props for the back button label.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // Each value is copied only when config exists and the value is non-null, so a missing key
        // keeps the empty default.
        if (config != null && config.getString("code") != null)
            gubaCode = config.getString("code");

        if (config != null && config.getString("name") != null)
            gubaName = config.getString("name");

        if (config != null)
            selectIndex = config.getInt("selectItem");
    }


    /**
     * Builds the action bar first and the content view second, then returns the content view. The
     * click listeners created here read titleLayout, bottomLayout and pageEdit, and all three are
     * assigned before this method returns.
     */
    @SuppressLint ("NewApi") @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState)
    {

        // setup action bar
        View normalActionBar = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // The controls inside actionbar_guba are looked up by tag strings, not by view ids.
        View actionBarView = inflater.inflate(LayoutIds.actionbar_guba, container, false);
        Button btnLeft = (Button) actionBarView.findViewWithTag("BtnLeft");
        btnLeft.setText(props.getProperty("BACK", ""));
        final TextView textTitle = (TextView) actionBarView.findViewWithTag("Text");
        btnLeft.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                // Back removes this fragment by popping the fragment back stack.
                getFragmentManager().popBackStack();
            }
        });

        Button btnRightReflash = (Button) actionBarView.findViewWithTag("BtnRight_reflash");
        // View.setBackground exists only from API level 16, which is what the NewApi suppression
        // on this method covers.
        btnRightReflash.setBackground(getActivity().getResources().getDrawable(DrawableRes.guba_process_bar));
        btnRightReflash.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
            }
        });

        Button btnRightSetting = (Button) actionBarView.findViewWithTag("BtnRight_setting");

        btnRightSetting.setOnClickListener(new OnClickListener()
        {

            // 顯解特別下拉式畫面

            @Override public void onClick(View v)
            {

                Log.d(tag, "顯示特別下拉的畫面");

                if (titleVisible == false)
                {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleVisible = true;
                } else
                {
                    titleLayout.setVisibility(View.GONE);
                    titleVisible = false;
                }

                // The picker is hidden on every press, so this button never leaves it open next to
                // the title panel.
                bottomLayout.setVisibility(View.GONE);
            }
        });

        textTitle.setTextColor(Color.WHITE);
        // Assigns gubaName to title and shows it, so the title is empty when config had no name.
        textTitle.setText(title = gubaName);
        getActionBar().show();
        // Turns the custom view on, hides home and clears the background, so the bar shows only
        // actionBarView.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        // setup fragment content view
        contentView = inflater.inflate(LayoutIds.guba_content_fragment, null);

        // 標題列
        titleLayout = (LinearLayout) contentView.findViewById(ViewIds.title_layout);
        titleLayout.setVisibility(View.GONE); // 預設是隱藏

        // 原文轉貼和舉報的按鈕Icon

        LinearLayout transReport = (LinearLayout) contentView.findViewById(ViewIds.trans_report);
        // reportHeight of 40 goes through scaleDp and becomes the pixel height of the trans_report
        // row.
        int transDp2px = (int) DimensionTextUtility.scaleDp(activity, reportHeight);
        transReport.getLayoutParams().height = transDp2px;

        TextView textTrans = (TextView) contentView.findViewById(ViewIds.text_trans);
        TextView textReport = (TextView) contentView.findViewById(ViewIds.text_report);

        int textDp2px = (int) DimensionTextUtility.scaleDp(activity, transTextSize);
        textTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDp2px);
        textReport.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDp2px);


        textReport.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                //do report click action

                Bundle config = new Bundle();
                // The report popup receives contentCode (10001 unless it is changed) under
                // content_code, plus an empty report_code, and host is passed along with them.
                config.putString("content_code", contentCode);
                config.putString("report_code","");

                PopupWindowHelper.showTransparentPopup(activity, host, config);


            }
        });

        // 收藏的按鈕Icon
        LinearLayout collect = (LinearLayout) contentView.findViewById(ViewIds.layout_collect);
        ImageView imgCollect = (ImageView) collect.findViewById(ViewIds.img_collect);
        imgCollect.setImageDrawable(getResources().getDrawable(DrawableRes.guba_collect));
        // Computed once and reused for every icon and picker button below.
        int collectIconPx = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        imgCollect.getLayoutParams().height = collectIconPx;
        imgCollect.getLayoutParams().width = collectIconPx;
        TextView collectText = (TextView) collect.findViewById(ViewIds.text_collect);
        collectText.setText("收藏");

        int collectTextPx = (int) DimensionTextUtility.scaleDp(activity, collectTextSize);
        // collectTextPx is reused for the change-page and author labels.
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, collectTextPx);

        collect.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Log.d(tag, " 點下收藏要做的事");
            }
        });

        // 翻頁的按鈕Icon
        LinearLayout changePage = (LinearLayout) contentView.findViewById(ViewIds.layout_change_page);
        ImageView imgChgPage = (ImageView) contentView.findViewById(ViewIds.img_chg_page);
        imgChgPage.setImageDrawable(getActivity().getResources().getDrawable(DrawableRes.guba_change_page));

        imgChgPage.getLayoutParams().height = collectIconPx;
        imgChgPage.getLayoutParams().width = collectIconPx;
        TextView chgPageText = (TextView) contentView.findViewById(ViewIds.text_chg_page);
        chgPageText.setText("翻頁");
        chgPageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, collectTextPx);
        changePage.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Log.d(tag, " 點下翻頁要做的事");
                // Hides the title panel and resets titleVisible at the same time, so the next
                // settings press shows the panel again instead of hiding a view that is already
                // hidden.
                titleLayout.setVisibility(View.GONE);
                titleVisible = false;
                pageEdit.setText("");
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });

        // 只看樓主的按鈕Icon
        LinearLayout autor = (LinearLayout) contentView.findViewById(ViewIds.layout_author);


        ImageView imgAutor = (ImageView) contentView.findViewById(ViewIds.img_author);
        imgAutor.setImageDrawable(getActivity().getResources().getDrawable(DrawableRes.guba_author));

        imgAutor.getLayoutParams().height = collectIconPx;
        imgAutor.getLayoutParams().width = collectIconPx;

        TextView authorText = (TextView) contentView.findViewById(ViewIds.text_author);
        authorText.setText("只看樓主");
        authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, collectTextPx);

        autor.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Log.d(tag, " 點下只看樓主要做的事");
            }
        });

        // 頁面選擇的Layout


        bottomLayout = (RelativeLayout) contentView.findViewById(ViewIds.bottom_layout);
        bottomLayout.setVisibility(View.GONE);

        ImageButton buttonCancel = (ImageButton) contentView.findViewById(ViewIds.button_cancel);
        buttonCancel.setImageDrawable(getActivity().getResources().getDrawable(DrawableRes.btn_close_pressed));

        buttonCancel.getLayoutParams().height = collectIconPx;
        buttonCancel.getLayoutParams().width = collectIconPx;

        buttonCancel.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Log.d(tag, " 點下取消要做的事");
                // Cancel closes the picker and discards the typed page, leaving currentPage
                // unchanged.
                bottomLayout.setVisibility(View.GONE);
                pageEdit.setText("");
            }
        });

        ImageButton buttonOk = (ImageButton) contentView.findViewById(ViewIds.button_ok);
        buttonOk.setImageDrawable(getActivity().getResources().getDrawable(DrawableRes.btn_check_on));
        buttonOk.getLayoutParams().height = collectIconPx;
        buttonOk.getLayoutParams().width = collectIconPx;


        buttonOk.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Log.d(tag, " 點下確定要做的事");
                bottomLayout.setVisibility(View.GONE);
                // An empty input leaves currentPage as it was. A typed number within
                // 1..totalPages becomes the current page, and any other input is ignored.
                if (!"".equals(pageEdit.getText().toString()))
                {
                    try
                    {
                        int page = Integer.parseInt(pageEdit.getText().toString());
                        if (page >= 1 && page <= totalPages)
                            currentPage = page;
                    } catch (NumberFormatException e)
                    {
                        Log.d(tag, " invalid page " + pageEdit.getText().toString());
                    }
                }
                // Cleared after every OK, valid or not, so the next opening starts empty.
                pageEdit.setText("");

            }
        });

        // 文字

        TextView thePage = (TextView) contentView.findViewById(ViewIds.text_the_page);
        thePage.setText("第");

        int thePageTextPx = (int) DimensionTextUtility.scaleDp(activity, pageTextSize);

        thePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, thePageTextPx);

        TextView textPageNumber = (TextView) contentView.findViewById(ViewIds.text_page_number);
        textPageNumber.setText("頁");
        textPageNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, thePageTextPx);

        // 填寫頁面的輸入欄位


        pageEdit = (EditText) contentView.findViewById(ViewIds.edit_page);
        // The input box gets a fixed size of 20 dp high by 40 dp wide.
        int pageEditPxH = (int) DimensionTextUtility.scaleDp(activity, 20);
        pageEdit.getLayoutParams().height = pageEditPxH;
        int pageEditPxW = (int) DimensionTextUtility.scaleDp(activity, 40);
        pageEdit.getLayoutParams().width = pageEditPxW;
        pageEdit.setOnKeyListener(new OnKeyListener()
        {

            // Runs for each key event sent to the box, both down and up. It runs before the
            // EditText handles the key, so it checks the text as it was before this key, and
            // returning false lets the key through. Text above totalPages becomes totalPages, and
            // zero or less becomes 1; for example, with totalPages 7, 9 becomes 7.
            @Override public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                try
                {

                    int keyvalue = Integer.parseInt(pageEdit.getText().toString());
                    Log.d(tag, " keyvalue " + keyvalue);

                    if (keyvalue > totalPages)
                    {
                        pageEdit.setText(String.valueOf(totalPages));
                    } else if (keyvalue <= 0)
                    {
                        pageEdit.setText(String.valueOf(1));
                    }


                } catch (Exception e)
                {
                    e.printStackTrace();


                    // Text that fails to parse loses its last character. This covers an empty box,
                    // a non-digit and a number too large for int. Text of one character or none is
                    // cleared instead; for example, 1a becomes 1 and a becomes empty.
                    if ((pageEdit.getText().toString().length() - 1) <= 0)
                    {
                        pageEdit.setText("");

                    } else
                    {
                        pageEdit.setText(pageEdit.getText().toString()
                                        .substring(0, pageEdit.getText().toString().length() - 1));
                    }

                }

                // setText resets the cursor, so it is moved back to the end of the text.
                pageEdit.setSelection(pageEdit.getText().toString().length());
                return false;
            }
        });


        // 頁數的大小 總共現在在第幾頁
        TextView totalPageText = (TextView) contentView.findViewById(ViewIds.text_tottal_page);
        // Written only once here; with the defaults currentPage 1 and totalPages 7 it reads
        // 當前1/7頁.
        totalPageText.setText("當前" + String.valueOf(currentPage) + "/" + String.valueOf(totalPages) + "頁");

        totalPageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) DimensionTextUtility.scaleDp(activity, collectTextSize));

        // 內容欄位

        listView = (XListView) contentView.findViewById(ViewIds.content_listview);

        // Must run before adapter.setData below, which hands sampleData to the adapter.
        initSampleData();

        // 點下添加更多按鈕
        View footView = inflater.inflate(LayoutIds.fragment_stock_guba_footer, null, false);
        footView.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Log.d(tag, " add more for all guba");
            }
        });

        adapter = new GubaAdapter(this);
        adapter.setData(sampleData);
        listView.setAdapter(adapter);
        // Scrolls to the position taken from config, which is 0 by default.
        listView.setSelection(selectIndex);

        //上拉到底更新
        listView.setPullLoadEnable(loadMoreListener);


        afterSetup();

        return contentView;
    }

    /**
     * Fills sampleData with fixed topic fields and 21 posts: one blank GubaPost first, then 20
     * identical filled ones.
     */
    @SuppressWarnings ("deprecation") private void initSampleData()
    {
        sampleData = new GubaTopic();
        sampleData.posts = new ArrayList<GubaPost>();

        sampleData.type = "title_number";
        sampleData.status = "OK";
        sampleData.topicId = "123";
        sampleData.replyCount = "7";
        sampleData.readCount = "20";
        sampleData.code = "123";
        sampleData.timeRange = "1個月";
        sampleData.source = "阿明說的";
        sampleData.tag = "爆";
        sampleData.avatarUrl = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
        sampleData.accountId = "pidpid";
        sampleData.authorName = "ming";
        sampleData.date = "2015/11/10";
        sampleData.title = "為什麼阿明會這麼帥呢！！";
        sampleData.goodCount = "100";
        sampleData.content = "<html><body>阿明就是好帥 <b>超級帥</b> points.</body></html>";


        GubaPost gubaPost = new GubaPost();
        GubaPost samplePost;
        sampleData.posts.add(gubaPost);
        for (int i = 0; i < 20; i++)
        {
            samplePost = new GubaPost();
            samplePost.content = "帥帥的阿明";
            samplePost.type = "author_number";
            samplePost.author = "ming";
            samplePost.title = "ming超帥";
            samplePost.likeCount = "20";
            samplePost.date = "2015/11/10";
            samplePost.imageUrl = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
            sampleData.posts.add(samplePost);
        }
    }

    private void afterSetup()
    {
    }

    final Runnable loginTask = new Runnable()
    {

        @Override public void run()
        {
            requestLogin();
        }
    };

    /**
     * Builds an HttpRequest with two header pairs and a JSON body of the form {action: login,
     * param: {...}}, then attaches httpCallback. It calls run() on a new HttpTask directly, so
     * that call happens on the current thread. A JSONException only prints its stack trace, and
     * nothing is sent.
     */
    final void requestLogin()
    {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = "http://10.1.99.149/action/user";
        // Each row holds one header as a name and a value.
        httpRequest.headers = new String[2][2];
        httpRequest.headers[0][0] = "platform";
        httpRequest.headers[0][1] = "android";
        httpRequest.headers[1][0] = "device";
        httpRequest.headers[1][1] = "phone";

        try
        {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("action", "login");
            JSONObject param = new JSONObject();
            param.put("mp", "10001");
            param.put("pw", "XXXXX");
            param.put("code", "574895");
            jsonBody.put("param", param);
            // getBytes() encodes the text with the platform default charset.
            httpRequest.body = String.valueOf(jsonBody).getBytes();
            // httpCallback is an instance field initialised at construction, so it is already set
            // when this runs, even though it is declared further down.
            httpRequest.listener = httpCallback;
            httpRequest.bodyType = 1;
            httpRequest.responseType = 2;

            new HttpTask(httpRequest).run();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private ResultListener httpCallback = new ResultListener()
    {

        @Override public void onResult(Response response)
        {

            if (response.service != null || !"".equals(response.service) || !"".equals(response.rows[0][1]))
                Log.d(tag, " callback  httpData.data " + response.service);
        }

        @Override public void onError(int errorNo, String msg)
        {

            // Errors are only logged, with their number and message.
            Log.d(tag, " exception code " + errorNo + " message " + msg);
        }
    };


}
