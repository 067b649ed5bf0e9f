package com.drateto.trade;

/**
 * Constant resource identifiers for the trading screens' views and layouts.
 */
public final class TradeViewIds {
	/**
	 * Each initialised field is a compile-time constant, so its value is copied into every class
	 * that reads it when that class is compiled. A changed number only reaches callers after they
	 * are recompiled as well.
	 */
	public static final int  Available_text=2131689821;
	public static final int  BTNLayout=2131689788;
	/**
	 * Because these values are constant expressions, callers can use them as switch case labels.
	 * Two names sharing one number in the same switch will not compile, and anywhere else the two
	 * views could not be told apart. Keep every value unique.
	 */
	public static final int  BTN_ALLSEARCH=2131693518;
	public static final int  BTN_CURRSETUP=2131693557;
	public static final int  BTN_DETAIL=2131693624;
	public static final int  BTN_F_CANCEL=2131693387;
	public static final int  BTN_F_OK=2131693386;
	public static final int  BTN_O_SETUP=2131693350;
	public static final int  BTN_QUERYPRICE=2131693336;
	public static final int  BTN_RESETUP=2131693517;
	public static final int  BTN_SEARCH=2131693516;
	public static final int  BTN_SETUP=2131693341;
	public static final int  BTN_SETUPTOUCH;
	/**
	 * The "2" variants hold their own values, separate from the unsuffixed names. Examples are
	 * BTN_SETUPTOUCH2, But_GetPrice2, ET_FO_PRICE2 and IV_DEC2. Code working on the second set
	 * must use the suffixed constant, because the first set's number will not match it.
	 */
	public static final int  BTN_SETUPTOUCH2=2131693608;
	public static final int  BTN_explain=2131690272;
	public static final int  B_CURR1;
	public static final int  B_CURR2;
	public static final int  B_CURR3;
	public static final int  B_FO_DOPW;
	public static final int  BestFive;
	public static final int  BestFiveForm=2131693213;
	public static final int  BestFiveTitle=2131693212;
	public static final int  BestTen;
	public static final int  Btext=2131690940;
	public static final int  BtnLeft=2131689918;
	public static final int  Btn_Account_deal;
	public static final int  Btn_Account_entrust;
	public static final int  Btn_Account_modify;
	public static final int  Btn_GetPrice;
	public static final int  But_Cancel;
	public static final int  But_Change;
	public static final int  But_Confirm;
	public static final int  But_GetPrice=2131693194;
	public static final int  But_GetPrice2=2131693591;
	public static final int  But_QuerySM=2131693191;
	public static final int  But_SelectSEC;
	public static final int  But_option1=2131693562;
	public static final int  But_option2=2131693563;
	public static final int  Button01=2131691022;
	public static final int  CALL_BSGroup;
	public static final int  CALL_HScroll;
	public static final int  CALL_Month_Layout;
	public static final int  CB_ALERT_CHECK=2131690071;
	public static final int  CB_RED=2131693343;
	public static final int  CB_RED_TEXT=2131693344;
	public static final int  CB_TPWD;
	public static final int  CKB_FirstBuy=2131694188;
	public static final int  CKB_FirstSell;
	public static final int  CKB_FirstSell_layout=2131693192;
	public static final int  CKB_SellStockForRepayment=2131694190;
	public static final int  CKB_SellStockForRepayment_layout=2131694189;
	public static final int  COST_PRICE;
	public static final int  CURR_LinearLayout=2131693537;
	public static final int  CURR_Text=2131693538;
	public static final int  CancelBtn=2131689718;
	public static final int  ClearLayout;
	public static final int  ClearOrderGroup=2131693706;
	public static final int  ComfirmClose;
	public static final int  ComfirmLayout;
	public static final int  ComfirmOpen;
	public static final int  ComfirmOrderGroup=2131693700;
	public static final int  ConfirmBtn=2131689717;
	public static final int  DELEGATE_ALL=2131692196;
	public static final int  DELEGATE_PART=2131692197;
	public static final int  DefaultBSLayout;
	public static final int  DefaultBSTitle=2131693676;
	public static final int  DefaultPriceLayout;
	public static final int  DefaultPriceTitle=2131693683;
	public static final int  Dialog_Title=2131690271;
	public static final int  ED_CWatchPW;
	public static final int  ED_UserPW;
	public static final int  ED_WatchPW;
	public static final int  EOVolLayout;
	public static final int  EO_hiden_text;
	public static final int  ET_2PRICE1=2131693426;
	public static final int  ET_2PRICE2=2131693428;
	public static final int  ET_Alter=2131689831;
	public static final int  ET_AlterPrice=2131689836;
	public static final int  ET_BPRICE=2131693435;
	public static final int  ET_Birthday=2131690137;
	public static final int  ET_CAComfirmpw=2131694644;
	public static final int  ET_CApw=2131690131;
	public static final int  ET_CApw_text_title=2131690130;
	public static final int  ET_CURR1;
	public static final int  ET_CURR2;
	public static final int  ET_CURR3;
	public static final int  ET_ChangePrice;
	public static final int  ET_Comfirmpw;
	public static final int  ET_Custom=2131690167;
	public static final int  ET_EMAIL=2131690161;
	public static final int  ET_EO_VOL;
	public static final int  ET_FO_PRICE=2131693382;
	public static final int  ET_FO_PRICE2=2131693590;
	public static final int  ET_FO_VOL=2131693385;
	public static final int  ET_FO_VOL2=2131693600;
	public static final int  ET_FUTURE_VOL;
	public static final int  ET_GO_VOL;
	public static final int  ET_ITEMID_INPUT;
	public static final int  ET_MPRICE=2131693431;
	public static final int  ET_Newpw;
	public static final int  ET_OPTION_VOL;
	public static final int  ET_Oldpw;
	public static final int  ET_PHONE=2131690164;
	public static final int  ET_PRICE=2131693354;
	public static final int  ET_PRICE_FUTURE;
	public static final int  ET_PRICE_M=2131693355;
	public static final int  ET_PRICE_MOVE;
	public static final int  ET_PRICE_MOVE_BASE;
	public static final int  ET_PRICE_TOUCH1=2131693499;
	public static final int  ET_PRICE_TOUCH2=2131693500;
	public static final int  ET_PRICE_TWO_1;
	public static final int  ET_PRICE_TWO_2;
	public static final int  ET_Price;
	public static final int  ET_Price2;
	public static final int  ET_STOCK_VOL;
	public static final int  ET_STOCK_ZERO_VOL;
	public static final int  ET_SearchInput=2131694084;
	public static final int  ET_TPRICE=2131693361;
	public static final int  ET_TPRICE_M=2131693362;
	public static final int  ET_TPWD;
	public static final int  ET_UNIT=2131693198;
	public static final int  ET_VOL;
	public static final int  ET_VOL2;
	public static final int  ET_checkid=2131690158;
	/**
	 * This is the smallest value in the class. Every initialised value lies between 2131689472 and
	 * 2131694644, so all of them are positive and fit in an int without sign problems.
	 */
	public static final int  EndDateViewId=2131689472;
	public static final int  FO_SRG_BS;
	public static final int  FO_SRG_BS2;
	public static final int  FO_hiden_text;
	public static final int  Five_InRedGreen;
	public static final int  FutureVolLayout;
	public static final int  GOVolLayout;
	public static final int  GO_ItemName=2131693519;
	public static final int  GO_hiden_text;
	public static final int  GO_scroll=2131693507;
	public static final int  ID_spinner;
	public static final int  IN_OUT_BAR;
	public static final int  IV_DEC=2131693197;
	public static final int  IV_DEC2=2131693599;
	public static final int  IV_IN=2131693199;
	public static final int  IV_IN2=2131693601;
	public static final int  IV_PRICE_DEC=2131693353;
	public static final int  IV_PRICE_IN=2131693357;
	public static final int  IV_QuerySM;
	public static final int  IV_TPRICE_DEC=2131693360;
	public static final int  IV_TPRICE_IN=2131693364;
	public static final int  IV_VOL_ADD;
	public static final int  IV_VOL_ADD2;
	public static final int  IV_VOL_DEC;
	public static final int  IV_VOL_DEC2;
	public static final int  ImageView01=2131693411;
	public static final int  InGreen;
	/**
	 * InRed_F (2131693413) and InGreen_F (2131693414) are a separate pair from InRed and InGreen.
	 * The "_F" names are the ones with fixed values shown here.
	 */
	public static final int  InGreen_F=2131693414;
	public static final int  InRed;
	public static final int  InRed_F=2131693413;
	public static final int  LAYOUT_ALERT=2131693327;
	public static final int  LAYOUT_BASICPRICE=2131693432;
	public static final int  LAYOUT_BASICPRICE2=2131693434;
	public static final int  LAYOUT_BS2=2131693583;
	public static final int  LAYOUT_CP=2131693393;
	public static final int  LAYOUT_FULLTOUCH=2131693576;
	public static final int  LAYOUT_FULLTOUCH2=2131693603;
	public static final int  LAYOUT_MPRICE=2131693430;
	public static final int  LAYOUT_OITEM=2131693418;
	public static final int  LAYOUT_ORDER=2131693579;
	public static final int  LAYOUT_PRICE2=2131693588;
	public static final int  LAYOUT_SETUP2PRICE=2131693424;
	public static final int  LAYOUT_SETUPMPRICE=2131693429;
	public static final int  LAYOUT_SETUPTPRICE=2131693423;
	public static final int  LAYOUT_SETUP_TOUCH_PRICE=2131693501;
	public static final int  LAYOUT_STOP_T1=2131693398;
	public static final int  LAYOUT_STOP_T2=2131693602;
	public static final int  LAYOUT_STPRICE=2131693391;
	public static final int  LAYOUT_TOUCH=2131693399;
	public static final int  LAYOUT_TRADE2=2131693592;
	public static final int  LAYOUT_VOL2=2131693597;
	public static final int  LINE_FB=2131693375;
	public static final int  LINE_FN=2131693377;
	public static final int  LINE_FS=2131693376;
	public static final int  LL_Estimate=2131693208;
	public static final int  LL_INOUT=2131693412;
	public static final int  Layout_Alert_Seq=2131689673;
	public static final int  Layout_CA_APPLY;
	public static final int  Layout_CA_DEL;
	public static final int  Layout_CA_DOWNLOAD;
	public static final int  Layout_CA_OPEN;
	public static final int  Layout_CA_UPDATE;
	public static final int  Layout_CA_UPLOAD;
	public static final int  Layout_ChangePW=2131690144;
	public static final int  Layout_CheckEMAIL=2131690159;
	public static final int  Layout_CheckID=2131690156;
	public static final int  Layout_CheckPHONE=2131690162;
	public static final int  Layout_Custom=2131690165;
	public static final int  Layout_Hint=2131690169;
	public static final int  Layout_Modify_PW=2131689754;
	public static final int  Layout_Personal_EO;
	public static final int  Layout_Personal_FO;
	public static final int  Layout_Personal_GO;
	public static final int  Layout_Personal_IO;
	public static final int  Layout_Personal_SO;
	public static final int  Layout_Personal_TO;
	public static final int  Layout_SEC;
	public static final int  Layout_SynPWD=2131690170;
	public static final int  Layout_Top_mpmsg=2131690142;
	public static final int  Layout_alert_check=2131690070;
	public static final int  Layout_mpmsg=2131690172;
	public static final int  LinearLayout01=2131689757;
	public static final int  LinearLayout02;
	public static final int  LinearLayout03=2131689784;
	public static final int  LinearLayout04=2131689844;
	public static final int  LinearLayout05;
	public static final int  LinearLayout06=2131693504;
	public static final int  LinearLayout_SortBar=2131689723;
	public static final int  LinearLayout_WebButton=2131689708;
	public static final int  ListView1=2131690691;
	public static final int  ListView2=2131690692;
	/**
	 * ListView1 to ListView3 are consecutive (2131690691 to 2131690693), unlike most other groups
	 * here. Any code that steps from one to the next depends on that run staying unbroken.
	 */
	public static final int  ListView3=2131690693;
	public static final int  ListView_Accounts=2131689730;
	public static final int  ListView_EO;
	public static final int  ListView_FO;
	public static final int  ListView_GO;
	public static final int  ListView_SO;
	public static final int  ListView_area=2131689829;
	public static final int  ListView_estock;
	public static final int  ListView_fund;
	public static final int  ListView_futures;
	public static final int  ListView_hkstk;
	public static final int  ListView_istock;
	public static final int  ListView_ostock;
	public static final int  ListView_securities;
	/**
	 * MODE1 and MODE2 are five apart (2131693520 and 2131693525), so MODE1 + 1 is not MODE2.
	 */
	public static final int  MODE1=2131693520;
	public static final int  MODE2=2131693525;
	public static final int  MarginTypeGroup=2131693742;
	public static final int  MarginTypeLayout;
	public static final int  MarketValue_text=2131689820;
	public static final int  MyHScrollViewLeft=2131693149;
	public static final int  MyHScrollViewRight=2131693151;
	public static final int  OFTEN_LIST;
	public static final int  OFTEN_TEXT;
	public static final int  OptionPriceView;
	public static final int  OptionVolLayout;
	public static final int  OrcnGroup=2131693723;
	public static final int  OrcnLayout;
	public static final int  OrderLayout00=2131693675;
	public static final int  OrderLayout01=2131693682;
	public static final int  OrderLayout02=2131693689;
	public static final int  OrderLayout03=2131693699;
	/**
	 * OrderLayout00 to OrderLayout08 rise with uneven gaps, so an index can't be added to the
	 * first one to reach the others. For example, 2131693675 + 1 gives 2131693676, which is
	 * DefaultBSTitle, not OrderLayout01 (2131693682).
	 */
	public static final int  OrderLayout04=2131693704;
	public static final int  OrderLayout05=2131693710;
	public static final int  OrderLayout06=2131693716;
	public static final int  OrderLayout07=2131693722;
	public static final int  OrderLayout08=2131693740;
	public static final int  OrderMPGroup=2131693787;
	public static final int  OrderMPLayout;
	public static final int  Order_Go_ItemEdit=2131693515;
	public static final int  PRICE_Group;
	public static final int  PUT_BSGroup;
	public static final int  PUT_HScroll;
	public static final int  PUT_Month_Layout;
	public static final int  PriceDetailView;
	public static final int  PriceView;
	public static final int  PriceViewForm=2131693638;
	public static final int  PriceViewForm_V2=2131693625;
	public static final int  Price_Dec;
	public static final int  Price_Dec2;
	public static final int  Price_In;
	public static final int  Price_In2;
	public static final int  ProfitAndLoss_text=2131689819;
	public static final int  RB_AON_all=2131693545;
	public static final int  RB_AON_less=2131693546;
	public static final int  RB_After;
	/**
	 * RB_B1 and RB_S1 (2131693368, 2131693369) sit directly after their group RG_BS1 (2131693367).
	 * The second set repeats that layout: RG_BS2, RB_B2 and RB_S2 are 2131693613 to 2131693615.
	 * The two sets are not a fixed distance apart, though, so the first set's numbers cannot be
	 * shifted to get the second's.
	 */
	public static final int  RB_B1=2131693368;
	public static final int  RB_B2=2131693614;
	public static final int  RB_BUY;
	public static final int  RB_BUY2=2131693586;
	public static final int  RB_C1=2131693611;
	public static final int  RB_C2=2131693619;
	public static final int  RB_CALL;
	public static final int  RB_CURRENCY_MUT;
	public static final int  RB_CURRENCY_NT;
	public static final int  RB_CheckAfterButton;
	public static final int  RB_CheckAfterChange;
	public static final int  RB_CheckAfterType;
	public static final int  RB_ClearClose;
	public static final int  RB_ClearOpen;
	public static final int  RB_DEAL0;
	public static final int  RB_DEAL1;
	public static final int  RB_DIFF=2131693582;
	public static final int  RB_DefaultBS_BUY;
	public static final int  RB_DefaultBS_NO;
	public static final int  RB_DefaultBS_SELL;
	public static final int  RB_DefaultPrice_BUY;
	public static final int  RB_DefaultPrice_DEAL;
	public static final int  RB_DefaultPrice_SELL;
	public static final int  RB_FOK;
	public static final int  RB_IOC;
	public static final int  RB_MULT;
	/**
	 * RB_MUT is 2131693534 and RB_NT is 2131693533, one below it. Their order is not alphabetical
	 * and not the order of the names.
	 */
	public static final int  RB_MUT=2131693534;
	public static final int  RB_NT=2131693533;
	public static final int  RB_Normal;
	public static final int  RB_OrderMP_ALL;
	public static final int  RB_OrderMP_NO;
	public static final int  RB_OrderMP_ONE;
	public static final int  RB_P1=2131693612;
	public static final int  RB_P2=2131693620;
	public static final int  RB_PUT=2131693422;
	public static final int  RB_PayAll;
	public static final int  RB_PayLoan;
	public static final int  RB_PayTicket;
	public static final int  RB_ROD;
	public static final int  RB_S1=2131693369;
	public static final int  RB_S2=2131693615;
	/**
	 * RB_SAME (2131693581) and RB_DIFF (2131693582) are a separate pair from RB_TouchBS_SAME and
	 * RB_TouchBS_DIFF. Swapping one for the other reads a different view.
	 */
	public static final int  RB_SAME=2131693581;
	public static final int  RB_SELL=2131693154;
	public static final int  RB_SELL2=2131693587;
	public static final int  RB_SINGLE;
	public static final int  RB_Share;
	public static final int  RB_SwitchItemClose;
	public static final int  RB_SwitchItemOpen;
	public static final int  RB_TouchBS_DIFF;
	public static final int  RB_TouchBS_NO;
	public static final int  RB_TouchBS_SAME;
	public static final int  RGTouchBSLayout=2131693691;
	public static final int  RG_BS1=2131693367;
	public static final int  RG_BS2=2131693613;
	public static final int  RG_CP1=2131693610;
	public static final int  RG_CP2=2131693618;
	public static final int  RG_Change=2131689838;
	public static final int  RG_DefaultBS=2131693677;
	public static final int  RG_DefaultPrice=2131693684;
	public static final int  RG_OPTION_BS=2131693152;
	public static final int  RG_SwitchItemGroup=2131693712;
	public static final int  RG_TOUCH_DEAL=2131693496;
	public static final int  RG_TouchBS=2131693692;
	public static final int  RadioButton01;
	public static final int  RadioButton02;
	public static final int  RadioButton03;
	public static final int  RadioGroup01=2131693190;
	public static final int  RadioGroup03=2131693186;
	/**
	 * The numbers in this group fall as the name suffix rises: RadioGroup01 is 2131693190,
	 * RadioGroup03 is 2131693186 and RadioGroup04 is 2131693182. The name order says nothing about
	 * the value order.
	 */
	public static final int  RadioGroup04=2131693182;
	public static final int  RadioGroupAON=2131693544;
	public static final int  RadioGroupBS=2131693402;
	public static final int  RadioGroupBS2=2131693585;
	public static final int  RadioGroupCP;
	public static final int  RadioGroupORDER=2131693580;
	public static final int  RadioGroup_BS;
	public static final int  RadioGroup_CURR=2131693532;
	public static final int  SERVICE_LIST;
	public static final int  SERVICE_TEXT;
	public static final int  SO_SRG_BS;
	public static final int  SO_SRG_TRADETYPE;
	public static final int  SO_SRG_TYPE;
	public static final int  SO_hiden_text;
	public static final int  SP_BPrice=2131693433;
	public static final int  SP_CURR;
	public static final int  SP_MPrice;
	public static final int  SRG_BS=2131690925;
	public static final int  SRG_MODE;
	public static final int  SRG_ORCN;
	public static final int  SRG_OTRADE;
	public static final int  SaveTradePWFET;
	/**
	 * The SaveTradePW values are not contiguous. For example, SaveTradePWFTX is 2131693728, while
	 * SaveTradePWSL is 2131693730. Look up each member of this group by its own name.
	 */
	public static final int  SaveTradePWFL=2131693727;
	public static final int  SaveTradePWFTX=2131693728;
	public static final int  SaveTradePWLayout;
	public static final int  SaveTradePWSCB;
	public static final int  SaveTradePWSL=2131693730;
	public static final int  SaveTradePWSTX=2131693731;
	public static final int  SaveTradePWTCB;
	public static final int  SaveTradePWTCBL=2131693735;
	public static final int  SaveTradePWTL=2131693733;
	public static final int  SaveTradePWTTX=2131693736;
	public static final int  SaveTradePWTTXHint=2131693737;
	public static final int  SaveTradePWTTXL=2131693734;
	public static final int  ScrollView_FO=2131690928;
	public static final int  SeekBar;
	public static final int  Spinner_Account=2131693176;
	public static final int  Spinner_CurrType=2131693511;
	public static final int  Spinner_DATE;
	public static final int  Spinner_Exchange=2131693334;
	public static final int  Spinner_FAccount=2131693389;
	public static final int  Spinner_FOKind=2131693388;
	public static final int  Spinner_FOTYPE=2131693415;
	public static final int  Spinner_ITEM;
	public static final int  Spinner_ItemList=2131693335;
	/**
	 * Spinner_KIND (2131693384) and Spinner_Kind (2131693351) differ only in letter case but hold
	 * different values. Renaming either one to match the other's case would merge two distinct
	 * identifiers.
	 */
	public static final int  Spinner_KIND=2131693384;
	public static final int  Spinner_Kind=2131693351;
	public static final int  Spinner_M1=2131693370;
	public static final int  Spinner_M2=2131693616;
	public static final int  Spinner_ORCN=2131693405;
	public static final int  Spinner_ORCN2=2131693594;
	public static final int  Spinner_OTRADE=2131693407;
	public static final int  Spinner_OTRADE2=2131693596;
	public static final int  Spinner_O_PriceType=2131693352;
	public static final int  Spinner_Order=2131693333;
	public static final int  Spinner_P1=2131693609;
	public static final int  Spinner_P2=2131693617;
	public static final int  Spinner_PriceType=2131693342;
	public static final int  Spinner_SELECT=2131693383;
	public static final int  Spinner_STPRICE;
	public static final int  Spinner_STRATEGY=2131693571;
	public static final int  Spinner_TRADE=2131693371;
	public static final int  Stext=2131690944;
	public static final int  StockDayTradeMsg;
	public static final int  StockNameTextView;
	public static final int  StockTypeGroup=2131693717;
	public static final int  StockTypeLayout;
	public static final int  StockVolLayout;
	public static final int  StockVolZeroLayout;
	public static final int  SwitchItemLayout;
	public static final int  SynPWD=2131690171;
	public static final int  TL_newfive=2131693410;
	public static final int  TO_hiden_text;
	public static final int  TR_STPRICE=2131691009;
	public static final int  TV_2PRICE_TITLE1=2131693425;
	public static final int  TV_2PRICE_TITLE2=2131693427;
	public static final int  TV_AlterTitle=2131689830;
	public static final int  TV_BS=2131693339;
	public static final int  TV_BS1=2131693378;
	public static final int  TV_BS1_TITLE=2131693401;
	public static final int  TV_BS2=2131693379;
	public static final int  TV_BS2_TITLE=2131693584;
	public static final int  TV_BUY=2131693395;
	public static final int  TV_CADEL;
	public static final int  TV_CAOPEN;
	public static final int  TV_CAORDER;
	public static final int  TV_CAUPDATE;
	public static final int  TV_CA_CHANGE_PWD;
	public static final int  TV_CA_DETAIL;
	public static final int  TV_CA_DOWNLOAD;
	public static final int  TV_CA_Information;
	public static final int  TV_CA_UPLOAD;
	public static final int  TV_CP=2131693394;
	public static final int  TV_CP1=2131693574;
	public static final int  TV_CP2=2131693575;
	public static final int  TV_CURR1=2131693553;
	public static final int  TV_CURR2=2131693554;
	/**
	 * TV_CURR1 and TV_CURR2 are adjacent (2131693553, 2131693554), but TV_CURR3 is 2131693556, not
	 * TV_CURR1 + 2. Look each one up by name rather than by offset.
	 */
	public static final int  TV_CURR3=2131693556;
	public static final int  TV_CURRENCY=2131693195;
	public static final int  TV_ChangePrice;
	public static final int  TV_Comment;
	public static final int  TV_DATE=2131693340;
	public static final int  TV_DATE1=2131693380;
	public static final int  TV_DATE2=2131693381;
	public static final int  TV_DATTRADE;
	public static final int  TV_DEAL=2131693397;
	public static final int  TV_DETAIL=2131693622;
	public static final int  TV_DO_TIMEMSG=2131689845;
	public static final int  TV_Data;
	public static final int  TV_Data2;
	public static final int  TV_Data3;
	public static final int  TV_Data4;
	public static final int  TV_DayTradeWarning;
	public static final int  TV_EO_DETAIL;
	public static final int  TV_EO_VOL=2131693765;
	public static final int  TV_EXCHANGE=2131693196;
	public static final int  TV_Estimate=2131693209;
	public static final int  TV_Estimate_Cost=2131693210;
	public static final int  TV_FB_PRICE=2131693372;
	public static final int  TV_FN_PRICE=2131693374;
	public static final int  TV_FO_DETAIL;
	public static final int  TV_FS_PRICE=2131693373;
	public static final int  TV_FUTURE=2131693756;
	public static final int  TV_GO_DETAIL;
	public static final int  TV_GO_VOL=2131693762;
	public static final int  TV_ID_SEQ;
	public static final int  TV_IN;
	public static final int  TV_IO_DETAIL;
	public static final int  TV_ITEM=2131693390;
	public static final int  TV_ITEM_TITLE1=2131693640;
}
