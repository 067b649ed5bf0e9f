/*
 * Drives the director-election voting screen, from loading the election and candidate data to
 * submitting the weights the holder spreads across candidates. onCreate reads the held weight, the
 * pending-error flag and the director JSON from itemUtility. onCreateView then checks whether a
 * stored selection exists, which sets isValidated, before bindData fills the header, counts and
 * candidate rows. Each row is kept as a CandidateRow in mainRows or otherRows, and those lists
 * feed the select-all, average, clear and submit buttons dispatched by onClick. Submitting checks
 * seat counts and the weight total, stores the vote in itemUtility, sends the TDCC008 request and
 * moves to the next screen. On return, onResume restores the earlier weights.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.securities.vote.object.CandidateItem;
import com.drateto.securities.vote.responsedata.TDCC008Data;
import com.drateto.securities.vote.tel.BaseRSTel;
import com.drateto.securities.vote.util.WeightFormat;
import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.securities.vote.widget.DratetoCheckBox;
import com.drateto.trade.TradeColorResourceIds;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 董監事選舉 明細
 */
public class VoteMatterFragment extends VoteBaseFragment implements View.OnClickListener {
    private TextView voteMattersView, directorDescribeView, fnDescView, chairmanDescView,
            weightsVoteView, weightVotesDoneView, weightVotesNotView;
    TextView chtExperienceView, engExperienceView;
    private JSONObject directorJson = null;
    /**
     * Row holders shown on screen, split by candidate type; every count, sum, restore and submit
     * loop walks these two lists, and bindData recreates them empty each time the view is built.
     */
    private ArrayList<CandidateRow> mainRows, otherRows;
    /**
     * Candidate data split by type, filled either from the CANDIDATE array or from the stored
     * selection; the restore methods match rows against these lists.
     */
    private ArrayList<CandidateItem> mainCandidates, otherCandidates;
    ArrayList<CandidateItem> votedCandidates;//有填帳號的候選人
    private ArrayList<CandidateItem> pendingCandidates;//只填身分證字號、沒有帳號的候選人

    /**
     * Seats to fill in total and how many of them are independent; checkVoteLimit allows
     * chairmanCount - independentCount main-type votes, and total weight is chairmanCount times
     * the held weight.
     */
    private int chairmanCount = 0, independentCount = 0;
    private String totalWeight = "0";// 可表決總權數
    private boolean allSelected = true;// 全選按鈕下一次動作為全選
    private boolean mainFirst = true;// 主要候選人在前

    /**
     * Number of candidates counted by the last passing checkVoteLimit; chooseAverageWeights
     * divides totalWeight by it.
     */
    private int selectedCount = 0;
    private String electionFnCode = "";// 表決型態

    /**
     * Weight held by the account, read in onCreate; bindData multiplies it by the seat count to
     * get totalWeight.
     */
    private String weightedVotes = "";
    String chtExperience = "";
    String engExperience = "";

    /**
     * One listener instance shared by the checkbox of every candidate row, fixed or blank.
     */
    private View.OnClickListener candidateClickListener = new VoteDirectorResetListener(this);

    /**
     * Reads the state the view build depends on: hasPendingError decides whether server weights
     * are parsed and blank rows prefilled, and directorJson is the source of the CANDIDATE array
     * used by buildCandidateList.
     */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        hasPendingError = itemUtility.isFix();
        weightedVotes = itemUtility.getWeightedVotes();
        directorJson = itemUtility.getJSONObjectDirector();
    }

    /**
     * Inflates the layout, binds the header and summary views, then builds the candidate area.
     * checkHasCandidates must run before bindData because buildCandidateList and addCandidateViews
     * choose their data source from isValidated.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        contentView = inflater.inflate( TradeLayoutIds.elec_vote_vote_matters, container, false );
        super.onCreateView( inflater, container, savedInstanceState );
        setupButtons( true, true );
        setMenuButtonVisible( false, null );
        setTitleText( accInfo.getMessage( "ELECVOTE_DIRECTORS_ELECTION_TEXT" ) );

        titleView           = (TextView)contentView.findViewById( TradeViewIds.tv_vote_title_text );
        meetingDateView     = (TextView)contentView.findViewById( TradeViewIds.tv_vote_title_meeting_date_text );

        voteMattersView     = (TextView)contentView.findViewById( TradeViewIds.tv_vote_detail_vote_matters );
        directorDescribeView= (TextView)contentView.findViewById( TradeViewIds.tv_director_describe );
        fnDescView          = (TextView)contentView.findViewById( TradeViewIds.tv_fn_desc );
        chairmanDescView    = (TextView)contentView.findViewById( TradeViewIds.tv_chairman_desc );
        weightsVoteView     = (TextView)contentView.findViewById( TradeViewIds.tv_weights_vote );
        weightVotesDoneView = (TextView)contentView.findViewById(TradeViewIds.tv_weight_votes_done);
        weightVotesNotView  = (TextView)contentView.findViewById(TradeViewIds.tv_weight_votes_not);

        accountNameView     = (TextView)contentView.findViewById( TradeViewIds.tv_vote_account_name );
        accountNoView       = (TextView)contentView.findViewById( TradeViewIds.tv_vote_account_no );
        weightView          = (TextView)contentView.findViewById( TradeViewIds.tv_vote_account_weight_votes );

        Button allSelectionBtn = (Button)contentView.findViewById(TradeViewIds.btn_choice);
        allSelectionBtn.setText( activity.getResources().getText( TradeStringIds.vote_all_choice ));

        // Sets isValidated from whether itemUtility already holds a stored director selection, for
        // example after coming back from a later screen.
        checkHasCandidates();
        bindData();
        //Scroll to top
        ScrollView scrollView = (ScrollView)contentView.findViewById(TradeViewIds.scrollView);
        // Moves the scroll view to the top so the screen opens at the header rather than wherever
        // focus lands among the candidate rows.
        scrollView.fullScroll( ScrollView.FOCUS_UP );

        return contentView;
    }

    /**
     * Fills every text area from the director JSON, then builds the candidate rows and wires the
     * button bar. Each JSON block has its own try, so a missing key only skips that block and
     * leaves the fields it would set at their defaults.
     */
    public void bindData(){
        //基本資訊 Header
        refreshHeader();
        //議案摘要
        try {
            // Agenda item name comes from the vote JSON, not from the director JSON that the later
            // blocks read.
            String voteMatters               = itemUtility.getJSONVote().getString("ITEM_NAME");
            voteMattersView.setText(voteMatters);
        }catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        try {
            String director                  = itemUtility.getJSONObjectDirector().getString("DESCRIBE");
            directorDescribeView.setText(director);

            String fnDesc                    = itemUtility.getJSONObjectDirector().getString("ELECTION_FN_DESC");
            fnDescView.setText(fnDesc);

            // electionFnCode is set only here, so buildCandidateList, buildVoteResult and
            // restoreSelections can choose their branch only after bindData has run this block.
            electionFnCode                   = itemUtility.getJSONObjectDirector().getString("ELECTION_FN_CODE");
        }catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Starts at "0" so that, when CHAIRMAN_COUNT is missing, the later multiply gives a total
        // of "0" instead of working on an empty value.
        String chairManCountString           = "0";
        String independentCountString        = "";
        try {
            chairManCountString              = itemUtility.getJSONObjectDirector().getString("CHAIRMAN_COUNT");
            // An empty count string leaves chairmanCount at 0; a value that is not a number throws
            // NumberFormatException, which these catch clauses do not handle.
            if( chairManCountString != null && !chairManCountString.equals(""))
                chairmanCount = Integer.parseInt( chairManCountString );
            independentCountString           = itemUtility.getJSONObjectDirector().getString("INDEPENDENT_COUNT");
            if( independentCountString != null && !independentCountString.equals(""))
                independentCount = Integer.parseInt( independentCountString );

            // The coloured seat summary is built from the raw strings, so it shows exactly what
            // the JSON holds.
            SpannableStringBuilder chairmanDesc = buildCountText(chairManCountString, independentCountString);
            chairmanDescView.setText(chairmanDesc);
        }catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        //可表決總權數 = 持有權數 x 應選人數
        try {
            // Total votable weight is the held weight times the seat count: weightedVotes "1000"
            // with CHAIRMAN_COUNT "7" gives "7000". Both the total and the still-unassigned view
            // start at this value because nothing has been assigned yet.
            String originTotal = NumberUtils.multiply(weightedVotes, chairManCountString);
            totalWeight = originTotal;
            weightsVoteView.setText(WeightFormat.getNewFormat(originTotal));
            weightVotesNotView.setText(WeightFormat.getNewFormat(totalWeight));
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        //經歷
        chtExperienceView = (TextView)contentView.findViewById(TradeViewIds.tv_experience_cht);
        engExperienceView = (TextView)contentView.findViewById(TradeViewIds.tv_experience_eng);

        chtExperience       = "";
        try {
            // org.json turns a JSON null into the text "null", so that string is treated as absent
            // together with the empty string; only a real value makes the view clickable.
            chtExperience        = itemUtility.getJSONObjectDirector().getString("EXPERIENCE_CHT");
            if( chtExperience != null && !chtExperience.equals("") && !chtExperience.equals("null") )
                chtExperienceView.setOnClickListener( new VoteDirectorClickListener(this) );
            else
                chtExperienceView.setVisibility( View.INVISIBLE );
        }catch (JSONException e) {
            if(chtExperienceView.getText() == null)
                chtExperienceView.setVisibility( View.INVISIBLE );
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        engExperience       = "";
        try {
            engExperience        = itemUtility.getJSONObjectDirector().getString("EXPERIENCE_ENG");
            if( engExperience != null && !engExperience.equals("") && !engExperience.equals("null") )
                engExperienceView.setOnClickListener( new VoteDirectorSecondClickListener(this) );
            else
                engExperienceView.setVisibility( View.INVISIBLE );
        }catch (JSONException e) {
            if(engExperienceView.getText() == null)
                engExperienceView.setVisibility( View.INVISIBLE );
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The whole experience section is removed only when both strings are "null" or both are
        // empty.
        if ( chtExperience.equals("null") && engExperience.equals("null") || chtExperience.equals("") && engExperience.equals(""))
            ((LinearLayout) contentView.findViewById(TradeViewIds.layout_experience)).setVisibility(View.GONE);

        registerLayoutListener();

        // The lists are recreated before building so that a rebuilt view does not keep rows whose
        // views belong to an earlier layout.
        mainRows = new ArrayList<>();
        otherRows = new ArrayList<>();
        mainCandidates = new ArrayList<>();
        otherCandidates = new ArrayList<>();
        buildCandidateList();
        // The button bar is wired last because its handlers work on the rows that
        // buildCandidateList has just registered.
        setSelectBarVisible( true );
    }
    //董事、獨立董事應選人數說明
    private  SpannableStringBuilder buildCountText(String forString, String indString) {
        // Builds the seat-count sentence: the fixed prefix plus the director count and, when the
        // independent count is neither empty nor "0", that count in parentheses. The counts are
        // then coloured with the weight colour.
        String needChange = "";
        StringBuilder sb = new StringBuilder();
        sb.append("本次應選董事");
        sb.append(forString).append("");

        if (!indString.equals("") && !indString.equals("0")) {
            needChange = indString;
            sb.append("(").append("").append( needChange ).append("").append(")");
        }
        String allText = sb.toString();
        SpannableStringBuilder   ssb = new SpannableStringBuilder( allText );

        // 6 is the character length of the prefix "本次應選董事", so the first colour span begins at the
        // first character of the count.
        int  startFor   = 6;
        int  endFor     = allText.indexOf("");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(TradeColorResourceIds.weight_votes_color)), startFor, endFor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second span is added only when the parenthesised independent count was appended.
        if (!needChange.equals("")) {
            int  startSec   = allText.lastIndexOf("") + 2;
            int  endSec     = allText.lastIndexOf("");
            ssb.setSpan( new ForegroundColorSpan( getResources().getColor(TradeColorResourceIds.weight_votes_color)), startSec, endSec, Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
        }
        return ssb;
    }

    /**
     * Adds a header row with its text and button hidden, then fills the candidate area in one of
     * three ways chosen by electionFnCode. The first uses fixed rows only, the second blank entry
     * rows only, and the third fixed other-type rows plus blank rows for the remaining seats.
     */
    protected void buildCandidateList(){
        LinearLayout layout_detail = (LinearLayout)contentView.findViewById(TradeViewIds.layout_detail_vote_matters_context);
        LinearLayout item = new LinearLayout( activity );
        item = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayoutIds.elec_vote_main_detail_item, null);
        ( (TextView)item.findViewById( TradeViewIds.tv_detail_item_text ) ).setVisibility( View.GONE );
        ( (DratetoButton)item.findViewById( TradeViewIds.btn_detail_item_vote ) ).setVisibility( View.GONE );
        layout_detail.addView( item );

        try{
            // In the fixed-row modes the data comes from the stored selection when isValidated is
            // true, or else from the server's CANDIDATE array. Both paths fill mainCandidates and
            // otherCandidates.
            if( electionFnCode.equals( "" ) ){
                JSONArray candidateArr = directorJson.getJSONArray( "CANDIDATE" );
                if( isValidated ){
                    splitExistingCandidates();
                } else {
                    parseCandidates( candidateArr );
                }
                
                // The order of the two groups follows mainFirst, which parseCandidates or
                // splitExistingCandidates clear when the first candidate is of the other type.
                if( mainFirst ){
                    addCandidateViews( layout_detail,mainCandidates );
                    addCandidateViews( layout_detail,otherCandidates );
                } else {
                    addCandidateViews( layout_detail,otherCandidates );
                    addCandidateViews( layout_detail,mainCandidates );
                }
            } else if( electionFnCode.equals( "" ) ){
                // Blank rows are prefilled from parsed server candidates only when a pending error
                // exists and no stored selection is present; a stored selection is split instead
                // and later written back by restoreMainDetails.
                if( hasPendingError && !isValidated ){
                    JSONArray candidateArr = directorJson.getJSONArray( "CANDIDATE" );
                    parseCandidates( candidateArr );
                } else if( isValidated ) {
                    splitExistingCandidates();
                }

                // One blank entry row per seat, so chairmanCount 7 gives seven input rows.
                addBlankCandidateViews( layout_detail,chairmanCount,"" );
            } else if( electionFnCode.equals( "" ) ){
                JSONArray candidateArr = directorJson.getJSONArray( "CANDIDATE" );
                if( isValidated ){
                    splitExistingCandidates();
                } else{
                    parseCandidates( candidateArr );
                }
                
                addCandidateViews( layout_detail,otherCandidates );
                // Blank rows cover only the seats left after independents: chairmanCount 7 and
                // independentCount 2 gives five input rows below the fixed other-type rows.
                addBlankCandidateViews( layout_detail,chairmanCount - independentCount, "" );
            }
        }catch( JSONException | NullPointerException e ){
            e.printStackTrace();
        }

        // When prefilled weights came from a pending error, the summary and the select-all label
        // are recomputed at once so they match the filled fields.
        if( hasPendingError ){
            refreshWeightSummary();
        }
    }
    //解析候選人資料
    protected void parseCandidates( JSONArray candidateArr ){
        // Turns each CANDIDATE element into a CandidateItem and sorts it into otherCandidates or
        // mainCandidates by its type. If reading an element throws, the partly filled item is
        // still sorted and added.
        for( int i=0;i<candidateArr.length(); i++ ){
            CandidateItem dtl = new CandidateItem();
            try {
                JSONObject candidateObj =  candidateArr.getJSONObject( i );
                dtl.setCANDIDATE_TYPE( getJsonString( candidateObj, "CANDIDATE_TYPE" ));
                dtl.setCANDIDATE_TYPE_DESC( getJsonString( candidateObj, "CANDIDATE_TYPE_DESC" ));
                dtl.setACCOUNT_NO( getJsonString( candidateObj, "ACCOUNT_NO" ));
                dtl.setIDENTITY_TYPE( getJsonString( candidateObj, "IDENTITY_TYPE" ));
                dtl.setIDENTITY_TYPE_DESC( getJsonString( candidateObj, "IDENTITY_TYPE_DESC" ) );
                dtl.setNAME( getJsonString( candidateObj, "NAME" ));
                dtl.setID_NO( getJsonString( candidateObj, "" ));
                dtl.setID_NO_SEQ( getJsonString( candidateObj, "ID_NO_SEQ" ));
                dtl.setID_NO_MASK( getJsonString( candidateObj, "ID_NO_MASK" ) );
                dtl.setAGENCY_NAME( getJsonString( candidateObj, "AGENCY_NAME" ));
                // Server weights are copied only in the pending-error case; otherwise items carry
                // no weight and the rows start empty.
                if( hasPendingError ){
                    dtl.setWEIGHTED_VOTES( getJsonString( candidateObj, "WEIGHTED_VOTES" ));
                }
            }catch( JSONException e ){
                e.printStackTrace();
            }
            // When the very first element goes to the other list, mainFirst becomes false, so
            // later views and weight collection put that group first.
            if( dtl.getCANDIDATE_TYPE().equals( "" )){
                if( i == 0 )
                    mainFirst = false;

                otherCandidates.add( dtl );
            } else {
                mainCandidates.add( dtl );
            }
        }
    }
    //固定候選人，依明細欄位顯示
    protected void addCandidateViews( LinearLayout layout, ArrayList<CandidateItem> candidates ){
        // Inflates one fixed row per candidate, fills its read-only fields and registers a
        // CandidateRow holding the checkbox, weight field and item. Only rows whose type matches
        // one of the two branches join the tracked lists that counting and submission use.
        LinearLayout[] lls = new LinearLayout[candidates.size()];
        CandidateItem dto;
        for(int i=0;i<candidates.size(); i++){
            lls[i] = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayoutIds.elec_vote_candidate_view_s, null);
            //checkbox
            DratetoCheckBox checkBox     = (DratetoCheckBox) lls[i].findViewById(TradeViewIds.cb_candidate);
                                           // The checkbox is tagged with the candidate ID and
                                           // described by its account number, so the shared
                                           // listener can tell rows apart.
                                           checkBox.setOnClickListener(candidateClickListener);
            TextView typeDescView       = (TextView)lls[i].findViewById( TradeViewIds.tv_candidate_type_desc );
            TextView typeView           = (TextView)lls[i].findViewById( TradeViewIds.tv_candidate_type );
            TextView accountNo          = (TextView)lls[i].findViewById( TradeViewIds.tv_candidate_account_no );
            TextView idView             = (TextView)lls[i].findViewById( TradeViewIds.tv_candidate_id );
            TextView nameView           = (TextView)lls[i].findViewById( TradeViewIds.tv_candidate_name );
            TextView agencyView         = (TextView)lls[i].findViewById(TradeViewIds.tv_candidate_agency_name);
            EditText votesEdit          = (EditText)lls[i].findViewById( TradeViewIds.et_candidate_votes );//加權數 edittext

            StringBuilder votesTagBuild = new StringBuilder();
            votesTagBuild.append("");
            votesEdit.setTag( votesTagBuild.toString() );
            //資料
            dto             = candidates.get( i );
            checkBox.setTag( dto.getID_NO() );
            String   candidateAccountNo   = dto.getACCOUNT_NO();
            checkBox.setContentDescription( candidateAccountNo );
            String   candidateType      = dto.getCANDIDATE_TYPE();
                     typeDescView.setText( dto.getCANDIDATE_TYPE_DESC() );
                     typeView.setText( "" );
                     accountNo.setText( candidateAccountNo );
                     idView.setText( dto.getID_NO_MASK() );
                     agencyView.setText( dto.getAGENCY_NAME() );
                     nameView.setText( dto.getNAME() );
                     //加權數改變時重新統計
                     votesEdit.addTextChangedListener(new CandidateVotesWatcher(this));
            // The text watcher is already attached, so setting a stored or "0" weight here also
            // fires CandidateVotesWatcher. On a fresh load with no stored selection and no pending
            // error, the field stays empty.
            if( isValidated || hasPendingError ){
                if( dto.getWEIGHTED_VOTES()!=null&&!dto.getWEIGHTED_VOTES().equals( "" ) && !dto.getWEIGHTED_VOTES().equals( "0" ) ){
                    checkBox.setChecked( false );
                    votesEdit.setText( dto.getWEIGHTED_VOTES() );
                } else {
                    checkBox.setChecked( false );
                    votesEdit.setText( "0" );
                }
            }

            // item links the row to its CandidateItem; collectWeights writes the entered weight
            // back into that item, and restoreMainSelections matches on it.
            CandidateRow candidateRow = new CandidateRow( this );
                         candidateRow.checkBox = checkBox;
                         candidateRow.votesEdit = votesEdit;
                         candidateRow.item = dto;//加資料
            if( candidateType.equals( "" ) ){
                mainRows.add( candidateRow );
            }else if( candidateType.equals( "" ) ){
                otherRows.add( candidateRow );
            }
            layout.addView( lls[i] );
        }
    }
    //動態新增空白候選人輸入列
    protected void addBlankCandidateViews( LinearLayout layout, int count, String candidateType ){
        // Inflates count blank entry rows where the holder types a candidate's account, ID, name
        // and agency. Each field gets its focus or text watchers, and each row is registered as a
        // CandidateRow without an item. A count of zero adds no rows.
        LinearLayout[] lls = new LinearLayout[count];
        TextView typeDescView, identityTypeView;
        EditText accountNoEdit, nameEdit, idNoEdit, agencyEdit, votesEdit;
        ImageView topImage;
        for( int i = 0;i<count;i++){
            lls[i] = (LinearLayout) activity.getLayoutInflater().inflate(TradeLayoutIds.elec_vote_candidate_view_n, null);
            //暗化
            topImage            = ( (ImageView)lls[i].findViewById( TradeViewIds.imageView6 ) );
            // Dims the row's top image to half opacity.
            topImage.setAlpha( (float) 0.5 );
            //checkbox
            CheckBox checkBox   = (CheckBox) lls[i].findViewById(TradeViewIds.cb_candidate);
                      checkBox.setChecked( false );
                      checkBox.setOnClickListener( candidateClickListener );
            //edittexts
            typeDescView        = (TextView)lls[i].findViewById( TradeViewIds.tv_candidate_type_desc );
            identityTypeView    = (TextView)lls[i].findViewById( TradeViewIds.tv_identity_type );
            //身分別選擇
            LinearLayout selectLayout = (LinearLayout)lls[i].findViewById( TradeViewIds.layout_identity_type );
            accountNoEdit        = (EditText)lls[i].findViewById( TradeViewIds.et_candidate_account_no );
            idNoEdit            = (EditText)lls[i].findViewById( TradeViewIds.et_candidate_id );
            nameEdit            = (EditText)lls[i].findViewById( TradeViewIds.et_candidate_name );
            agencyEdit          = (EditText)lls[i].findViewById( TradeViewIds.et_candidate_agency_name );

            votesEdit           = (EditText)lls[i].findViewById( TradeViewIds.et_candidate_votes );//加權數 edittext
            // Name and agency fields each get their own focus listener, which receives the field
            // it watches.
            nameEdit.setOnFocusChangeListener( new FullFormFocusListener( this,nameEdit ) );
            agencyEdit.setOnFocusChangeListener( new SecondFullFormFocusListener(this,agencyEdit ) );

            StringBuilder votesTagBuild = new StringBuilder();
            votesTagBuild.append("");

            votesEdit.setTag( votesTagBuild.toString() );
            //監聽加權數改變，重新統計
            votesEdit.addTextChangedListener(new VotesInputWatcher(this));
            // The type label and its tag are set only when candidateType matches one of the two
            // branches; otherwise they keep their layout defaults.
            if( candidateType.equals( "" ) ){
                typeDescView.setText( "" );
                typeDescView.setTag( "" );
            } else if( candidateType.equals( "" ) ){
                typeDescView.setText( "" );
                typeDescView.setTag( "" );
            }
            identityTypeView.setTag( "" );
            // The identity-type picker receives the account, ID and agency fields so the chosen
            // identity can act on them.
            selectLayout.setOnClickListener( new ListDialogClickListener( this, identityTypeView, accountNoEdit, idNoEdit, agencyEdit ) );
            // The account and ID watchers are given each other's fields, so an entry in one can
            // affect the other.
            accountNoEdit.addTextChangedListener( new AccountNoWatcher( this, idNoEdit ) );
            idNoEdit.addTextChangedListener( new IdNoWatcher( this, idNoEdit, accountNoEdit ) );

            // Prefilling takes candidate i for row i and runs only while i is below
            // mainCandidates.size(): with three parsed candidates and five rows, rows 0 to 2 are
            // filled and rows 3 and 4 stay blank.
            if( hasPendingError && !isValidated ){
                if( mainCandidates.size()>0 && mainCandidates.size() >= i + 1 ){
                    CandidateItem dto = mainCandidates.get( i );
                                  checkBox.setChecked( false );
                             typeDescView.setText( dto.getCANDIDATE_TYPE_DESC() );
                             typeDescView.setTag( dto.getCANDIDATE_TYPE() );
                         identityTypeView.setTag( dto.getIDENTITY_TYPE() );
                         identityTypeView.setText( dto.getIDENTITY_TYPE_DESC() );
                                  nameEdit.setText( dto.getNAME() );
                                   agencyEdit.setText( dto.getAGENCY_NAME() );
                                  idNoEdit.setText( dto.getID_NO() );
                          votesEdit.setText( dto.getWEIGHTED_VOTES() );
                     accountNoEdit.setText( dto.getACCOUNT_NO() );
                    // The agency field is enabled only when it already holds text, which is the
                    // same rule restoreMainDetails uses.
                    if ( agencyEdit.getText() != null && !agencyEdit.getText().toString().equals("") )
                        agencyEdit.setEnabled( true );
                }
            } else{
                if ( agencyEdit.getText()!= null && !agencyEdit.getText().toString().equals("") )
                    agencyEdit.setEnabled( true );
            }
            // Blank rows hold their input views instead of an item; collectSelectedWeights later
            // builds a fresh CandidateItem from these fields.
            CandidateRow candidateRow = new CandidateRow( this );
                         candidateRow.typeDescView = typeDescView;
                         candidateRow.identityTypeView = identityTypeView;
                         candidateRow.accountNoEdit = accountNoEdit;
                         candidateRow.idNoEdit = idNoEdit;
                         candidateRow.nameEdit = nameEdit;
                         candidateRow.agencyEdit = agencyEdit;
                         candidateRow.checkBox = checkBox;
                         candidateRow.votesEdit = votesEdit;

            // The ID field's tag is reset after the watchers are attached and any prefill text has
            // been set.
            idNoEdit.setTag( "" );
            // Registration follows candidateType exactly as addCandidateViews does, so a type that
            // matches neither branch leaves the row visible but not tracked.
            if( candidateType.equals( "" ) ){
                mainRows.add( candidateRow );
            }else if( candidateType.equals( "" ) ){
                otherRows.add( candidateRow );
            }
            layout.addView( lls[i] );
        }
    }

    /**
     * Dispatches on the integer tag set in setSelectBarVisible: 0 toggles select-all, 1 spreads
     * weight evenly, 2 clears everything and 3 submits.
     */
    @Override
    public void onClick( View v ){
        int id = Integer.parseInt( v.getTag().toString() );
        // 0 全選 1 平均分配 2 棄權 3 確定送出
        if( id == 0 ){
            toggleSelectAll();
        } else if( id == 1 ){
            chooseAverageWeights();
        } else if( id == 2 ){
            clearAllWeights();
        } else if( id == 3 ){
            // The submit button is disabled while it runs and enabled again at the end. The
            // request and dialogs are only started here, so the button is usable again before any
            // reply arrives.
            v.setEnabled( false );
            refreshWeightSummary(); // 重新統計目前輸入狀況
            // On submit, seats are counted from rows with a non-zero weight rather than from
            // checkboxes, because the checkboxes do not always match the weights.
            if( checkVoteLimit( false ) ){
                // buildVoteResult runs before the checks so that votedCandidates,
                // pendingCandidates and the stored JSON vote exist when the request is sent.
                String voteResult = buildVoteResult();
                // The TDCC008 request goes out only when the selection check and the exact weight
                // match both pass; on a mismatch checkWeightMatches shows a dialog and nothing is
                // sent.
                if( validateDirectorSelection( electionFnCode ) && checkWeightMatches( voteResult ) ){
                    sendTdcc008Request( votedCandidates );
                }
            }
            v.setEnabled( true );
        }
    }

    /**
     * Picks the next screen: supervisor election if present, else other agenda items, else the
     * confirm page. Each is added to the back stack, so Back returns here and onResume can restore
     * the stored choices.
     */
    private void openNextScreen() {
        //有監事選舉則前往監事選舉頁
        if( itemUtility.getJSONObjectSupervisor() != null ){
            VoteMatterFragment2 matterFragment = new VoteMatterFragment2();
            getFragmentManager().beginTransaction()
                    .replace(getId(), matterFragment, "VoteMainDetailVoteSupervisor")
                    .addToBackStack(null)
                    .commit();
        }//有其他議案表決
        else if( itemUtility.getJSONOther() != null ){
            OtherMattersFragment otherMattersFragment = new OtherMattersFragment();
            getFragmentManager().beginTransaction()
                    .replace(getId(), otherMattersFragment, "VoteMainDetailVoteOther")
                    .addToBackStack(null)
                    .commit();
        }else{
            VoteMainDetailFragment voteMainDetailFragment = new VoteMainDetailFragment();
            getFragmentManager().beginTransaction()
                    .replace(getId(), voteMainDetailFragment, "VoteMainDetailConfirm")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Collects weights from the rows, in the way electionFnCode selects, into a JSON array and a
     * CandidateItem list, and stores both in itemUtility. It returns the summed weight as a
     * string, or "0" when no branch matches.
     */
    private String buildVoteResult(){
        String voteResult = "0";
        JSONArray directorJSArr = new JSONArray();
        //傳資料至下一頁
        ArrayList<CandidateItem> selectedCandidates = new ArrayList<>();
        // Both lists are recreated on every submit, so only rows from this pass are sent or
        // reported; collectSelectedWeights adds to them and expects them to exist.
        votedCandidates     = new ArrayList<>();
        pendingCandidates   = new ArrayList<>();
        String mainVotes  = "";
        String otherVotes = "";

        // Fixed rows are read in display order, the same order addCandidateViews used, so the JSON
        // lists candidates as shown.
        if( electionFnCode.equals( "" ) ){
            if( mainFirst ){
                mainVotes = collectWeights( directorJSArr, selectedCandidates, mainRows );
                otherVotes = collectWeights( directorJSArr, selectedCandidates, otherRows );
            } else {
                otherVotes = collectWeights( directorJSArr, selectedCandidates, otherRows );
                mainVotes =  collectWeights( directorJSArr, selectedCandidates, mainRows );
            }
            // For example, main rows 3000 and 2000 with other rows 2000 give voteResult "7000",
            // which checkWeightMatches compares with totalWeight.
            voteResult = NumberUtils.add( mainVotes, otherVotes );
        } else if( electionFnCode.equals( "" ) ){
            mainVotes = collectSelectedWeights( directorJSArr, selectedCandidates, mainRows );
            otherVotes = collectSelectedWeights( directorJSArr, selectedCandidates, otherRows );
            voteResult = NumberUtils.add( mainVotes, otherVotes );
        } else if( electionFnCode.equals( "" ) ){
            otherVotes = collectWeights( directorJSArr, selectedCandidates, otherRows );
            mainVotes = collectSelectedWeights( directorJSArr, selectedCandidates, mainRows );
            voteResult = NumberUtils.add( mainVotes, otherVotes );
        }
        // These stored values are what checkHasCandidates and splitExistingCandidates read when
        // the view is rebuilt after returning from the next screen.
        itemUtility.setArrayCandidateItemDirector( selectedCandidates );
        itemUtility.setJSONArrayDirectorVote( directorJSArr );
        return voteResult;
    }
    //固定候選人建立表決資料
    private String collectWeights( JSONArray directorJSArr, ArrayList<CandidateItem> selectedCandidates, ArrayList<CandidateRow> rows ){
        // Records every fixed row, including those with no weight, in the JSON array and the
        // selected list, copies the entered weight into its item, and returns the sum.
        CandidateItem dto;
        String voteCount = "";//此候選人權數
        String weightsTotal = "0";//權數合計
        EditText votesEdit;

        for( int i = 0;i<rows.size();i++ ){
            voteCount = "";
            votesEdit = rows.get( i ).votesEdit;
            // An empty field is shown as "0", while the JSON entry and the item keep an empty
            // weight string.
            if ( votesEdit.getText() != null && !votesEdit.getText().toString().equals("") ) {//有填
                voteCount = votesEdit.getText().toString();
            } else{
                votesEdit.setText( "0" );//未填，顯0
            }
            dto = rows.get( i ).item;
            putCandidateJson( directorJSArr, dto, voteCount );
            dto.setWEIGHTED_VOTES( voteCount );
            selectedCandidates.add( dto );
            //目前統計數合計
            weightsTotal = NumberUtils.add( weightsTotal, voteCount );
        }
        return weightsTotal;
    }
    //自行輸入的候選人建立表決資料
    private String collectSelectedWeights( JSONArray directorJSArr, ArrayList<CandidateItem> selectedCandidates, ArrayList<CandidateRow> rows ){
        // Unlike collectWeights, only rows with a weight that is neither empty nor "0" are
        // recorded, so unused blank rows never reach the JSON or the selected list.
        CandidateItem dto;
        EditText      votesEdit;// 此候選人權數
        EditText      accountNoEdit;// 候選人帳號
        EditText      idNoEdit;// 候選人身分證字號
        String        weightsTotal = "0";// 權數合計
        for( int i = 0;i<rows.size();i++ ){
            votesEdit = rows.get( i ).votesEdit;
            accountNoEdit = rows.get( i ).accountNoEdit;
            idNoEdit = rows.get( i ).idNoEdit;

            if( votesEdit.getText()!= null && !votesEdit.getText().toString().equals( "" ) && !votesEdit.getText().toString().equals( "0" ) ){
                dto = new CandidateItem();
                // A new CandidateItem is built from the row's input fields, since blank rows have
                // no item of their own.
                fillCandidateItem( rows.get( i ),dto );
                appendCandidateJson( directorJSArr,dto );
                selectedCandidates.add( dto );
                weightsTotal = NumberUtils.add( weightsTotal, getTextOrDefault( rows.get( i ).votesEdit, "0" ) );

                // A row with an account number goes into votedCandidates, and one with only an ID
                // into pendingCandidates. A row with neither is still in the JSON vote but in
                // neither list.
                if(accountNoEdit.getText() != null && !accountNoEdit.getText().toString().equals("") )
                    votedCandidates.add(dto);
                else if( idNoEdit.getText() != null && !idNoEdit.getText().toString().equals("") )
                    pendingCandidates.add(dto);
            }
        }
        return weightsTotal;
    }

    /**
     * Writes one candidate's fields plus the given weight as a JSON object and appends it to the
     * array even if a put failed part way.
     */
    private void putCandidateJson( JSONArray directorJSArr, CandidateItem dto, String voteCount ){
        JSONObject JSObj = new JSONObject();
        try{
            JSObj.put( "", dto.getID_NO() );
            JSObj.put( "ACCOUNT_NO", dto.getACCOUNT_NO() );
            JSObj.put( "NAME", dto.getNAME() );
            JSObj.put( "CANDIDATE_TYPE", dto.getCANDIDATE_TYPE() );
            JSObj.put( "IDENTITY_TYPE", dto.getIDENTITY_TYPE() );
            JSObj.put( "AGENCY_NAME", dto.getAGENCY_NAME() );
            JSObj.put( "WEIGHTED_VOTES", voteCount );
            JSObj.put( "ID_NO_SEQ", dto.getID_NO_SEQ() );
        }catch( JSONException e ){
            e.printStackTrace();
        }
        directorJSArr.put( JSObj );
    }

    /************************** 各按鈕點擊事件 **********************************/
    public void setSelectBarVisible( boolean visible ){
        // Shows or hides the button bar. When shown, each button gets this fragment as its
        // listener and an Integer tag that onClick parses to choose the action; the shared next
        // button becomes submit with tag 3.
        LinearLayout selectBar = (LinearLayout)contentView.findViewById( TradeViewIds.layout_vote_select );
        if( !visible ){
            selectBar.setVisibility( View.GONE );
        } else {
            selectBar.setVisibility( View.VISIBLE );
            Button all              = (Button) selectBar.findViewById( TradeViewIds.btn_choice );
            Button avg              = (Button) selectBar.findViewById( TradeViewIds.btn_choice_avg );
            Button clear            = (Button) selectBar.findViewById( TradeViewIds.btn_forfeit );

            all.setOnClickListener( this );
            all.setTag( 0 );
            avg.setOnClickListener( this );
            avg.setTag( 1 );
            clear.setOnClickListener( this );
            clear.setTag( 2 );
            nextButton.setOnClickListener( this );
            nextButton.setTag( 3 );
        }
    }
    //全選
    private void toggleSelectAll(){
        // Sets every row's checkbox to the state named by allSelected, then flips the flag and the
        // button label. Weights are not touched; only chooseAverageWeights and clearAllWeights
        // change them.
        for( int i = 0;i<mainRows.size();i++ ){
            CheckBox checkBox = mainRows.get( i ).checkBox;
            if( allSelected ){
                checkBox.setChecked( true );
            } else {
                checkBox.setChecked( false );
            }
        }

        for( int i = 0;i<otherRows.size();i++ ){
            CheckBox checkBox = otherRows.get( i ).checkBox;
            if( allSelected ){
                checkBox.setChecked( true );
            } else {
                checkBox.setChecked( false );
            }
        }
        Button  allBtn = (Button)contentView.findViewById( TradeViewIds.btn_choice );
        // allSelected names the next action, so after a select-all it becomes false and the label
        // shows cancel.
        if( allSelected ){
            allSelected = false;
            allBtn.setText( getResources().getText( TradeStringIds.vote_all_cancel ) );
        } else{
            allSelected = true;
            allBtn.setText( getResources().getText( TradeStringIds.vote_all_choice ) );
        }
    }

    /**
     * Spreads totalWeight over the checked rows when the checkbox counts are within the seat
     * limits. An exact split fills every checked row with the average; a remainder is warned about
     * and handed out one unit at a time.
     */
    private void chooseAverageWeights(){
        if( checkVoteLimit( true ) ){ //人數OK
            String weightLast = "0";
            String weightAvg = ""; // 平均數
            // selectedCount was just set by the passing checkVoteLimit; with no checked rows
            // nothing is changed.
            if( Integer.valueOf( selectedCount )> 0 ){
                try{ //平分權數，取得平均數與餘數
                    // The first element is used as the average and the second as the remainder:
                    // 7000 over 3 selections gives "2333" and "1".
                    String[] allEvenNumberArr =  NumberUtils.divideEvenly( totalWeight, String.valueOf( selectedCount ) );
                    weightAvg = allEvenNumberArr[0];   //平均數
                    weightLast = allEvenNumberArr[1];    //餘數
                }catch( NullPointerException e ){
                    e.printStackTrace();
                }

                // With no remainder every checked row gets the same weight, for example 7000 over
                // 2 gives 3500 each.
                if( weightLast.equals( "0" ) ){
                    fillCheckedWeights( weightAvg );
                } else{
                    showError( accInfo.getMessage( "ELECVOTE_CHOICH_AVG_TEXT" ).replace( "{0}", String.valueOf( weightLast ) ) );
                    // The remainder is parsed as an int because it counts how many checked rows
                    // get one extra unit.
                    fillAverageWeights( weightAvg,Integer.parseInt( weightLast ) );
                }
            }
        }
    }
    //權數可整除，勾選者給平均數
    private void fillCheckedWeights( String avg ){
        // Gives each checked row the average and every other row "0", then shows the full total as
        // used and "0" as left.
        for( int i = 0;i<mainRows.size();i++ ){
            if( mainRows.get( i ).checkBox.isChecked() )
                mainRows.get( i ).votesEdit.setText( avg );
            else
                mainRows.get( i ).votesEdit.setText( "0" );
        }

        for( int i = 0;i<otherRows.size();i++ ){
            if( otherRows.get( i ).checkBox.isChecked() )
                otherRows.get( i ).votesEdit.setText( avg );
            else
                otherRows.get( i ).votesEdit.setText( "0" );
        }
        // The summary is set directly, not recounted, because every checked row now holds the
        // average and together they use the whole total.
        showWeightSummary( totalWeight, "0" );
    }

    //有餘數時，前 lastNum 位勾選者多給 1
    private void fillAverageWeights( String avg, int lastNum ){
        // tot counts how many extra units have been handed out; each checked row receives avg + 1
        // until tot reaches lastNum, and avg after that.
        int tot = 0;
        // Extras go to the checked rows first in display order, so with 7000 over three checked
        // rows the first shown gets 2334 and the other two get 2333, for a sum of 7000.
        if( mainFirst ){
            for( int i = 0;i<mainRows.size();i++ ){
                if( mainRows.get( i ).checkBox.isChecked() ){
                    if( tot<lastNum ){
                        mainRows.get( i ).votesEdit.setText( NumberUtils.add( avg,"1" ) );
                        tot++;//每給過，+1
                    } else{
                        mainRows.get( i ).votesEdit.setText( avg );
                    }
                } else {
                    mainRows.get( i ).votesEdit.setText( "0" );
                }
            }

            for( int i = 0;i<otherRows.size();i++ ){
                if( otherRows.get( i ).checkBox.isChecked() ){
                    if( tot<lastNum ){
                        otherRows.get( i ).votesEdit.setText( NumberUtils.add( avg,"1" ) );
                        tot++;
                    } else{
                        otherRows.get( i ).votesEdit.setText( avg );
                    }
                } else {
                    otherRows.get( i ).votesEdit.setText( "0" );
                }
            }
        } else{
            // Same distribution with the other-type group first, matching the display order when
            // mainFirst is false.
            for( int i = 0;i<otherRows.size();i++ ){
                if( otherRows.get( i ).checkBox.isChecked() ){
                    if( tot<lastNum ){
                        otherRows.get( i ).votesEdit.setText( NumberUtils.add( avg,"1" ) );
                        tot++;
                    } else{
                        otherRows.get( i ).votesEdit.setText( avg );
                    }
                } else {
                    otherRows.get( i ).votesEdit.setText( "0" );
                }
            }

            for( int i = 0;i<mainRows.size();i++ ){
                if( mainRows.get( i ).checkBox.isChecked() ){
                    if( tot<lastNum ){
                        mainRows.get( i ).votesEdit.setText( NumberUtils.add( avg,"1" ) );
                        tot++;//每給過，+1
                    } else{
                        mainRows.get( i ).votesEdit.setText( avg );
                    }
                } else {
                    mainRows.get( i ).votesEdit.setText( "0" );
                }
            }
        }
        showWeightSummary( totalWeight, "0" );
    }

    /**
     * Counts selections, either by checkbox or by non-zero weight, and checks them against three
     * limits: total seats, general seats and independent seats. It shows the first limit exceeded
     * and returns false, or stores selectedCount and returns true.
     */
    private boolean checkVoteLimit( boolean checkedOnly ){
        boolean  pass           = false;
        int  mainSelectedCount  = 0;
        int  otherSelectedCount = 0;

        if(checkedOnly){ //依勾選統計
            for( int i = 0;i<mainRows.size();i++ ){
                if( mainRows.get( i ).checkBox.isChecked() )
                    mainSelectedCount ++;
            }
            for(int i = 0; i< otherRows.size(); i++){
                if(otherRows.get(i).checkBox.isChecked()){
                    otherSelectedCount ++;
                }
            }
        } else { //依有填權數統計
            // In weight mode an empty field or "0" does not count, so a checked row with no weight
            // is ignored.
            for( int i = 0;i<mainRows.size();i++ ){
                EditText votesEdit = mainRows.get( i ).votesEdit;
                if ( votesEdit.getText() != null && !votesEdit.getText().toString().equals("")
                        && !votesEdit.getText().toString().equals("0") )
                    mainSelectedCount++;
            }
            for( int i = 0;i<otherRows.size();i++ ){
                EditText votesEdit = otherRows.get( i ).votesEdit;
                if ( votesEdit.getText() != null && !votesEdit.getText().toString().equals("")
                        && !votesEdit.getText().toString().equals("0") )
                    otherSelectedCount++;
            }
        }
        // With chairmanCount 7 and independentCount 2: more than 7 in total fails first, then more
        // than 5 main-type rows, then more than 2 other-type rows.
        if( mainSelectedCount + otherSelectedCount>chairmanCount ){//超過應選董事人數
            showError( accInfo.getMessage( "ELECVOTE_VOTE_LIMIT_DIRECTOR_TEXT" ).replace( "{0}", String.valueOf( chairmanCount ) ) );
        } else if( mainSelectedCount>chairmanCount-independentCount ){//超過一般董事人數
            showError( accInfo.getMessage( "ELECVOTE_VOTE_LIMIT_CHAIRMAN_TEXT" ).replace( "{0}", String.valueOf(chairmanCount-independentCount ) ) );
        } else if( otherSelectedCount>independentCount ){//超過獨立董事人數
            showError( accInfo.getMessage( "ELECVOTE_VOTE_LIMIT_INDEPENDENT_TEXT" ).replace( "{0}", String.valueOf( independentCount ) ) );
        } else{
            // selectedCount changes only on a pass, so after a failure it keeps the value from the
            // last passing check.
            selectedCount = mainSelectedCount + otherSelectedCount;
            pass = true;
        }
        return pass;
    }

    //檢查已分配權數是否等於可表決總權數
    private boolean checkWeightMatches(String newWeight){
        // Compares the assigned weight with totalWeight as longs. Too much opens a two-button
        // dialog and too little a three-field dialog showing the shortfall. Only an exact match
        // returns true; the dialog listeners handle the other two cases.
        boolean pass = false;
        // Both values must parse as long integers; text such as an empty string throws
        // NumberFormatException, which is not caught here.
        if( Long.parseLong( newWeight )>Long.parseLong( totalWeight ) ){ //多
            String warning = accInfo.getMessage( "ELECVOTE_VOTE_WEIGHTS_LIMIT_DIRECTOR_TEXT" ).replace( "{0}", WeightFormat.getNewFormat( newWeight ) ).replace( "{1}", WeightFormat.getNewFormat( totalWeight ) );
            DialogUtils.createTwoButtonDialog( activity, android.R.drawable.ic_dialog_alert, "", warning, "", new WeightOverLimitListener( this ), false ).show();

        } else if( Long.parseLong( newWeight )<Long.parseLong( totalWeight ) ){ //少
            // For example totalWeight 7000 with 6500 assigned gives a shortfall of "500", which is
            // formatted into the warning.
            String totalLeft = NumberUtils.subtract( totalWeight, newWeight );
            String warning = accInfo.getMessage( "ELECVOTE_VOTE_WEIGHTS_NOT_TEXT" ).replace( "{0}", WeightFormat.getNewFormat( totalLeft ) );
            DialogUtils.createThreeFieldDialog( activity, "", warning, "", new WeightShortfallConfirmListener( this ), "", new WeightShortfallCancelListener( this ) ).show();
        } else { //權數對了
            // Only an exact match lets onClick send the request directly.
            pass = true;
        }
        return pass;
    }

    /**
     * Zeroes every weight field and clears every checkbox in both groups, then shows nothing used
     * and the full total left.
     */
    void clearAllWeights(){
        for( int i = 0;i<mainRows.size();i++ )
            mainRows.get( i ).votesEdit.setText( "0" );
        for( int i = 0;i<otherRows.size();i++ )
            otherRows.get( i ).votesEdit.setText( "0" );
        for( int i = 0;i<mainRows.size();i++ )
            mainRows.get( i ).checkBox.setChecked( false );
        for( int i = 0;i<otherRows.size();i++ )
            otherRows.get( i ).checkBox.setChecked( false );
        showWeightSummary( "0", totalWeight );
    }

    /**
     * Recounts from the weight fields: each non-empty, non-zero entry counts as selected, is added
     * to the used total and is subtracted from the remaining total. Afterwards the select-all
     * label is set from whether every row has a weight.
     */
    final void refreshWeightSummary(){//統計已分配與未分配權數，並更新全選按鈕
        int selectedItemCount = 0;
        String     weightsUsed        = "0";
        // The remainder starts at the full total and can go negative when the holder types too
        // much, which showWeightSummary shows in red.
        String     lastWeightNotUsed  = totalWeight;
        for( int i = 0;i<mainRows.size();i++ ){
            EditText votesEdit = mainRows.get( i ).votesEdit;
            if ( votesEdit.getText() != null && !votesEdit.getText().toString().equals("")
                    && !votesEdit.getText().toString().equals("0") ) {
                selectedItemCount ++;
                String mVotes = mainRows.get( i ).votesEdit.getText().toString();
                // This repeats the outer test, so every counted row also adds to the sums.
                if( ! mVotes.equals(  "" ) && ! mVotes.equals(  "0" ) ){
                    weightsUsed = NumberUtils.add( weightsUsed,mVotes );
                    lastWeightNotUsed = NumberUtils.subtract( lastWeightNotUsed, mVotes );
                }
            }
        }

        for( int i = 0;i<otherRows.size();i++ ){
            EditText votesEdit = otherRows.get( i ).votesEdit;
            if ( votesEdit.getText() != null && !votesEdit.getText().toString().equals("")
                    && !votesEdit.getText().toString().equals("0") ) {
                selectedItemCount ++;
                String oVotes = otherRows.get( i ).votesEdit.getText().toString();
                if( ! oVotes.equals(  "" ) && ! oVotes.equals(  "0" ) ){
                    weightsUsed = NumberUtils.add( weightsUsed,oVotes );
                    lastWeightNotUsed = NumberUtils.subtract( lastWeightNotUsed, oVotes );
                }
            }
        }
        showWeightSummary( weightsUsed,lastWeightNotUsed);
        //selectAllBtn 改字
        Button allBtn = (Button)contentView.findViewById( TradeViewIds.btn_choice );
        // When every row holds a weight, the next select-all action becomes cancel; with no rows
        // at all, 0 >= 0 also leaves it in cancel mode.
        if( selectedItemCount >= (mainRows.size() + otherRows.size() )){
            allSelected = false;
            allBtn.setText( getResources().getText( TradeStringIds.vote_all_cancel ) );
        } else{
            allSelected = true;
            allBtn.setText( getResources().getText( TradeStringIds.vote_all_choice ) );
        }
    }

    /**
     * Sets the select-all label from checkbox states only; weight fields and summaries are not
     * touched.
     */
    final void refreshSelectAllState(){ //只更新 全選
        int selectedItemCount = 0;
        for( int i = 0;i<mainRows.size();i++ ){
            if( mainRows.get( i ).checkBox.isChecked() ){
                selectedItemCount++;
            }
        }
        for( int i = 0;i<otherRows.size();i++ ){
            if( otherRows.get( i ).checkBox.isChecked() )
                selectedItemCount++;
        }
        //selectAllBtn 改字
        Button allBtn = (Button)contentView.findViewById( TradeViewIds.btn_choice );
        // The same rule as refreshWeightSummary, applied to checked boxes instead of filled
        // weights.
        if( selectedItemCount >= mainRows.size() + otherRows.size() ){
            allSelected = false;
            allBtn.setText(getResources().getText(TradeStringIds.vote_all_cancel  ) );
        } else{
            allSelected = true;
            allBtn.setText(getResources().getText(TradeStringIds.vote_all_choice  ) );
        }
    }
    //更新表決權數狀況
    private void showWeightSummary( String weightDone, String weightNot){
        // Shows both amounts formatted, resetting the remaining-weight colour first so a value
        // that is no longer negative goes back to the normal colour.
        weightVotesDoneView.setText( WeightFormat.getNewFormat( weightDone ) );
        weightVotesNotView.setText( WeightFormat.getNewFormat( weightNot ));
        weightVotesNotView.setTextColor( 0xFF0791D0 );
        try{
            // The remaining amount turns opaque red when it parses below zero or contains a minus
            // sign; a parse failure is only logged and keeps the normal colour.
            if( Long.parseLong( weightNot )<0 || weightNot.contains( "-" ) )//負數
                weightVotesNotView.setTextColor( 0xFFFF0000 );

        }catch( Exception e ){
            e.printStackTrace();
        }
    }

    /************************** TDCC008  check names **********************************/
    @Override
    public void onRSFinish(BaseRSTel session){
        // Base handling runs first. For the TDCC008 reply with return code "0000", the returned
        // list is checked against the voted and pending candidates and the stored director vote
        // that buildVoteResult saved.
        super.onRSFinish( session );
        if( session.getTelName().equals( "" )
                && session.returnCode.equals( "0000" ) ){
            TDCC008Data data = new TDCC008Data( session.jsonObj.toString() );
            // votedCandidates and pendingCandidates are the lists built by the submit that sent
            // this request.
            checkAccountNames( data.getLIST(), votedCandidates, pendingCandidates, itemUtility.getJSONArrayDirectorVote() );
        }
    }

    /**
     * Moves on to the next screen once validation succeeds.
     */
    @Override
    protected void onValidationPassed() {
        openNextScreen();
    }

    //從下一頁回來時，還原先前的選擇
    @Override
    public void onResume(){
        // isValidated is true only when onCreateView found a stored selection, for example after
        // Back from the next screen. The flag is cleared before restoring, so a later resume on
        // the same view does not restore again.
        super.onResume();
        if( isValidated ){
            isValidated = false;
            restoreSelections();
        }
    }

    /**
     * A null or empty stored list means a fresh entry, where rows are built from the server data.
     */
    private void checkHasCandidates(){//是否已有先前選取的候選人資料
        isValidated = itemUtility.getArrayCandidateItemDirector() != null && itemUtility.getArrayCandidateItemDirector().size() != 0;
    }

    /**
     * Splits the stored selection by candidate type with the same rule and the same mainFirst
     * handling as parseCandidates, so the rebuilt rows keep the earlier order.
     */
    private void splitExistingCandidates(){//依候選人類型分組先前選取的資料
        ArrayList<CandidateItem> dtos = itemUtility.getArrayCandidateItemDirector();//已選
        // Fresh lists replace the ones bindData created, so the stored items are never added to
        // leftovers from an earlier build.
        mainCandidates = new ArrayList<>();
        otherCandidates = new ArrayList<>();
        for( int i = 0;i<dtos.size();i++ ){
            if( dtos.get( i ).getCANDIDATE_TYPE().equals( "" ) ){
                if( i == 0 )
                    mainFirst = false;
                otherCandidates.add( dtos.get( i ) );
            } else {
                mainCandidates.add( dtos.get( i ) );
            }
        }
    }

    /**
     * Restores weights in the same way electionFnCode chose to build the rows: fixed rows by
     * matching candidates, blank rows by position.
     */
    private void restoreSelections(){
        if( electionFnCode.equals( "" ) ){
            restoreMainSelections();
            restoreOtherSelections();
        } else if( electionFnCode.equals( "" ) ){
            restoreMainDetails();
        } else if( electionFnCode.equals( "" ) ){
            restoreOtherSelections();
            restoreMainDetails();
        }
    }

    /**
     * For each fixed main row, resets the weight to "0" and unchecks it, then looks for a stored
     * main candidate with the same account, ID, name and agency. A match with a weight that is
     * neither empty nor "0" writes that weight back.
     */
    private void restoreMainSelections(){
        String accountNo, nameStr, idNoStr, tempAccountNo, tempName, tempIdStr, tempAgencyNm, agencyNmStr;
        EditText weightEdit;
        CheckBox checkBox;
        for( int i = 0;i<mainRows.size();i++ ){
            if( mainRows.get( i ).item == null )
                continue;
            accountNo           = mainRows.get( i ).item.getACCOUNT_NO();
            idNoStr             = mainRows.get( i ).item.getID_NO();
            nameStr             = mainRows.get( i ).item.getNAME();
            agencyNmStr         = mainRows.get( i ).item.getAGENCY_NAME();

            weightEdit          = mainRows.get( i ).votesEdit;
            // Every row starts at "0", so a candidate missing from the stored list, or stored with
            // zero, ends up with no weight.
            weightEdit.setText( "0" );
            checkBox            = mainRows.get( i ).checkBox;
            checkBox.setChecked( false );
            //同一候選人則還原權數
            for( int j = 0;j<mainCandidates.size();j++ ){
                tempAccountNo   = mainCandidates.get( j ).getACCOUNT_NO();
                tempIdStr       = mainCandidates.get( j ).getID_NO();
                tempName        = mainCandidates.get( j ).getNAME();
                tempAgencyNm    = mainCandidates.get( j ).getAGENCY_NAME();

                String candidateWeightedVotes = mainCandidates.get( j ).getWEIGHTED_VOTES();
                // All four fields must match exactly; if several stored entries match, the last
                // one with a non-zero weight wins.
                if( accountNo.equals( tempAccountNo ) && idNoStr.equals( tempIdStr )
                        && nameStr.equals( tempName ) && agencyNmStr.equals( tempAgencyNm ) ){
                    // 有給權數且不是0
                    if( !candidateWeightedVotes.equals( "" ) && !candidateWeightedVotes.equals( "0" ) ){
                        checkBox.setChecked( false );
                        weightEdit.setText( candidateWeightedVotes );
                    }
                }
            }
        }
    }
    //清除輸入列後還原先前輸入的候選人
    private void restoreMainDetails(){
                                   // Clears every blank main row, then refills row i from stored
                                   // candidate i when that candidate has a non-empty, non-zero
                                   // weight. Each stored candidate therefore needs a row at its
                                   // own index.
                                   EditText accountNoEdit, nameEdit, idNoEdit, agencyEdit, votesEdit;
                                     TextView typeDescView, identityTypeView;
                                    CheckBox checkBox;

        for( int i = 0;i<mainRows.size();i++ ){
                     accountNoEdit          = mainRows.get( i ).accountNoEdit;
                          nameEdit              = mainRows.get( i ).nameEdit;
                          idNoEdit              = mainRows.get( i ).idNoEdit;
                      typeDescView          = mainRows.get( i ).typeDescView;
                  identityTypeView          = mainRows.get( i ).identityTypeView;
                         agencyEdit             = mainRows.get( i ).agencyEdit;
                        votesEdit              = mainRows.get( i ).votesEdit;
                        checkBox               = mainRows.get( i ).checkBox;

                        // Everything is cleared first and the agency field is disabled, so rows
                        // past the stored list are left blank and locked.
                        accountNoEdit.setText( "" );
                              nameEdit.setText( "" );
                              idNoEdit.setText( "" );
                    idNoEdit.setTag( "" );
                        typeDescView.setText( "" );
                      typeDescView.setTag( "" );
                    identityTypeView.setText( "" );
                  identityTypeView.setTag( "" );
                        agencyEdit.setText( "" );
                        agencyEdit.setEnabled( false );
                        votesEdit.setText( "" );
                          checkBox.setChecked( false );
        }

        // Stored entries with "0" or an empty weight leave their row blank; because the index is
        // shared, the rows after them keep their positions.
        for( int i = 0;i<mainCandidates.size();i++ ){
            String candidateWeightedVotes = mainCandidates.get( i ).getWEIGHTED_VOTES();
            if( !candidateWeightedVotes.equals( "" ) && !candidateWeightedVotes.equals( "0" ) ){//有給權數且不是0
                    accountNoEdit       = mainRows.get( i ).accountNoEdit;
                         nameEdit           = mainRows.get( i ).nameEdit;
                         idNoEdit           = mainRows.get( i ).idNoEdit;
                     typeDescView       = mainRows.get( i ).typeDescView;
                 identityTypeView       = mainRows.get( i ).identityTypeView;
                        agencyEdit          = mainRows.get( i ).agencyEdit;
                           votesEdit           = mainRows.get( i ).votesEdit;
                               checkBox       = mainRows.get( i ).checkBox;

                    accountNoEdit.setText( mainCandidates.get( i ).getACCOUNT_NO() );
                                nameEdit.setText( mainCandidates.get( i ).getNAME() );
                                idNoEdit.setText( mainCandidates.get( i ).getID_NO() );
                            typeDescView.setText( mainCandidates.get( i ).getCANDIDATE_TYPE_DESC() );
                            typeDescView.setTag( mainCandidates.get( i ).getCANDIDATE_TYPE() );
                identityTypeView.setText( mainCandidates.get( i ).getIDENTITY_TYPE_DESC() );
                identityTypeView.setTag( mainCandidates.get( i ).getIDENTITY_TYPE() );
                            agencyEdit.setText( mainCandidates.get( i ).getAGENCY_NAME() );
                // As when building rows, the agency field is enabled only when the stored agency
                // name is non-empty.
                if ( mainCandidates.get(i).getAGENCY_NAME() != null && !mainCandidates.get(i).getAGENCY_NAME().equals("") )
                    agencyEdit.setEnabled( true );
                               votesEdit.setText( candidateWeightedVotes );
                                 checkBox.setChecked( false );
            }

        }
    }

    /**
     * Same matching as restoreMainSelections, applied to the fixed other-type rows and
     * otherCandidates.
     */
    private void restoreOtherSelections(){
        String accountNo, nameStr, idNoStr, tempAccountNo, tempName, tempIdStr, tempAgencyNm, agencyNmStr;
        EditText  weightEdit;
        CheckBox checkBox;

        for( int i = 0;i<otherRows.size();i++ ){
            if( otherRows.get( i ).item == null )
                continue;
            accountNo           = otherRows.get( i ).item.getACCOUNT_NO();
            idNoStr             = otherRows.get( i ).item.getID_NO();
            nameStr             = otherRows.get( i ).item.getNAME();
            agencyNmStr         = otherRows.get( i ).item.getAGENCY_NAME();

            weightEdit          = otherRows.get( i ).votesEdit;
            // Each row is reset first, so only candidates found in the stored list with a non-zero
            // weight get a value again.
            weightEdit.setText( "0" );
            checkBox            = otherRows.get( i ).checkBox;
            checkBox.setChecked( false );

            //同一候選人則還原權數
            for( int j = 0;j<otherCandidates.size();j++ ){
                tempAccountNo   = otherCandidates.get( j ).getACCOUNT_NO();
                tempIdStr       = otherCandidates.get( j ).getID_NO();
                tempName        = otherCandidates.get( j ).getNAME();
                tempAgencyNm    = otherCandidates.get( j ).getAGENCY_NAME();

                String candidateWeightedVotes = otherCandidates.get( j ).getWEIGHTED_VOTES();
                // The match needs account, ID, name and agency all equal; the stored weight is
                // written only when it is neither empty nor "0".
                if( accountNo.equals( tempAccountNo ) && idNoStr.equals( tempIdStr )
                        && nameStr.equals( tempName ) && agencyNmStr.equals( tempAgencyNm ) ){
                    // 有給權數且不是0
                    if( !candidateWeightedVotes.equals( "" ) && !candidateWeightedVotes.equals( "0" ) ){
                        checkBox.setChecked( false );
                        weightEdit.setText( candidateWeightedVotes );
                    }
                }
            }
        }
    }

}
