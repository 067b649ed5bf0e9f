package com.drateto.telegram.parser;

import com.drateto.variable.object.ReportCell;
import com.drateto.variable.object.ReportDetail;
import com.drateto.variable.object.ReportField;
import com.drateto.variable.object.ForumItem;
import com.drateto.variable.object.ThemeItem;
import com.drateto.variable.object.StockQuoteResult;
import com.drateto.variable.object.ReportSummary;
import com.drateto.variable.object.UserInfo2;
import com.drateto.variable.object.ReportGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 電文回應解析器 — 將 API 回傳的 JSON 字串解析為對應物件。
 *
 * 提供四個靜態方法，各自對應不同類型的 API 回應：
 *   parseUserInfo()   — 解析使用者資訊
 *   parseHotList()    — 解析熱門列表
 *   parseGubaList()   — 解析討論區列表
 *   parseStockQuote() — 解析股票報價資訊
 *
 * 每個方法的共同結構：
 *   1. 判斷輸入是否為 null → 回傳 null
 *   2. 建立目標物件並嘗試解析 JSON
 *   3. 檢查回應碼，若 code 為 "1" 則只解析 code 與 message 後提前回傳
 *   4. 逐欄位檢查並提取資料
 *   5. 若 JSON 解析失敗，印出堆疊追蹤並回傳已部分填入的物件
 */
public class TelegramResponseParser {

  /**
   * 解析使用者資訊回應。
   *
   * 行為：
   *   1. 若 monitor 為 null 直接回傳 null
   *   2. 建立 UserInfo2 — 解析開始
   *   3. 檢查 "code" 欄位 — 若 code 為 "1" 表示錯誤
   *      - 提取 "message" 欄位到 userInfo.message
   *      - 提前回傳（只有 code 與 message）
   *   4. 逐欄位提取使用者資訊（皆去除前後空白）：
   *      ma, password, name, nick_name, photo, sex, birthday,
   *      mobile, email, qq, weibo, province, city, address,
   *      job, question, answer, privacy, remind_comment,
   *      remind_talk_me, remind_add_fans, description,
   *      userStatus, creationDate, isAuthenticate
   *   5. 若 JSONException → 印出堆疊追蹤，回傳可能不完整的 userInfo
   *
   * @param monitor JSON 格式的使用者資訊字串
   * @return 解析完成的 UserInfo2 物件；輸入為 null 時回傳 null
   */
  public static UserInfo2 parseUserInfo(String monitor) {
    // Null input returns null rather than an empty object, so callers can tell "no response" apart
    // from a parsed one.
    UserInfo2 userInfo = null;
    if (monitor == null) {
      return userInfo;
    }
    // From here on a non-null object is always returned, even for text that is not valid JSON;
    // then every field stays unset.
    userInfo = new UserInfo2();
    try {
      JSONObject root = new JSONObject(monitor);
      // 回應碼處理：若 code = "1" 表示錯誤
      if (root.has("code")) {
        // Only the exact trimmed value "1" ends parsing early; any other code, or no code at all,
        // goes on to read the remaining fields.
        userInfo.code = root.getString("code").trim();
        if ("1".equals(userInfo.code)) {
          // A "1" response without "message" makes getString throw, so the catch returns an object
          // carrying only code.
          userInfo.message = root.getString("message").trim();
          return userInfo;
        }
      }
      // 逐欄位提取使用者資訊
      if (root.has("ma")) {
        // Each field is read only when its key is present, so an absent key leaves that field
        // unset instead of failing the parse.
        userInfo.ma = root.getString("ma").trim();
      }
      if (root.has("password")) {
        userInfo.password = root.getString("password").trim();
      }
      if (root.has("name")) {
        userInfo.name = root.getString("name").trim();
      }
      if (root.has("nick_name")) {
        userInfo.nickName = root.getString("nick_name").trim();
      }
      if (root.has("photo")) {
        userInfo.photo = root.getString("photo").trim();
      }
      if (root.has("sex")) {
        userInfo.sex = root.getString("sex").trim();
      }
      if (root.has("birthday")) {
        userInfo.birthday = root.getString("birthday").trim();
      }
      if (root.has("mobile")) {
        userInfo.mobile = root.getString("mobile").trim();
      }
      if (root.has("email")) {
        userInfo.email = root.getString("email").trim();
      }
      if (root.has("qq")) {
        userInfo.qq = root.getString("qq").trim();
      }
      if (root.has("weibo")) {
        userInfo.weibo = root.getString("weibo").trim();
      }
      if (root.has("province")) {
        userInfo.province = root.getString("province").trim();
      }
      if (root.has("city")) {
        userInfo.city = root.getString("city").trim();
      }
      if (root.has("address")) {
        userInfo.address = root.getString("address").trim();
      }
      if (root.has("job")) {
        userInfo.job = root.getString("job").trim();
      }
      if (root.has("question")) {
        userInfo.question = root.getString("question").trim();
      }
      if (root.has("answer")) {
        userInfo.answer = root.getString("answer").trim();
      }
      if (root.has("privacy")) {
        userInfo.privacy = root.getString("privacy").trim();
      }
      if (root.has("remind_comment")) {
        userInfo.remindComment = root.getString("remind_comment").trim();
      }
      if (root.has("remind_talk_me")) {
        userInfo.remindTalkMe = root.getString("remind_talk_me").trim();
      }
      if (root.has("remind_add_fans")) {
        userInfo.remindAddFans = root.getString("remind_add_fans").trim();
      }
      if (root.has("description")) {
        userInfo.description = root.getString("description").trim();
      }
      if (root.has("userStatus")) {
        userInfo.userStatus = root.getString("userStatus").trim();
      }
      if (root.has("creationDate")) {
        userInfo.creationDate = root.getString("creationDate").trim();
      }
      if (root.has("isAuthenticate")) {
        userInfo.isAuthenticate = root.getString("isAuthenticate").trim();
      }

    } catch (JSONException e) {
      // 印出堆疊追蹤後回傳可能不完整的 UserInfo2
      e.printStackTrace();
    }

    return userInfo;
  }

  /**
   * 解析熱門列表回應。
   *
   * 行為：
   *   1. 若 monitor 為 null 直接回傳 null
   *   2. 建立 ReportGroup
   *   3. 嘗試 JSON 解析 — 若 code = "1" → 提取 message 後提前回傳
   *   4. 若存在 "list" 物件 → 進入 list 解析流程：
   *      a. hotTextList → 逐項提取 rowkey/title/lauds 存入 sections（ReportCell）
   *      b. hotStockGubaList → 逐項提取 rowkey/guba_name/stock_id 存入 notes（ReportDetail）
   *      c. hotTopicGubaList → 逐項提取 rowkey/guba_name 存入 entries（ReportField）
   *      d. activeUserList → 逐項提取 rowkey/nick_name/texts/photo 存入 itemsA（ForumItem）
   *      e. publicUserList → 逐項提取 rowkey/nick_name/texts/photo 存入 itemsB（ForumItem）
   *   5. JSONException → 印出堆疊追蹤，回傳可能不完整的結果
   *
   * @param monitor JSON 格式的熱門數據字串
   * @return 解析完成的 ReportGroup 物件；輸入為 null 時回傳 null
   */
  public static ReportGroup parseHotList(String monitor) {
    ReportGroup group = null;
    if (monitor == null) {
      return group;
    }
    group = new ReportGroup();
    try {
      JSONObject root = new JSONObject(monitor);
      if (root.has("code")) {
        // Here the response code is stored in title and the error message in subtitle; callers
        // detect the "1" case through those two fields.
        group.title = root.getString("code").trim();
        if ("1".equals(group.title)) {
          group.subtitle = root.getString("message").trim();
          return group;
        }
      }
      // Without "list" all five lists stay null; with it, each list is created even when its own
      // key is missing, so an empty list means an absent or empty array.
      if (root.has("list")) {
        JSONObject listObj = root.getJSONObject("list");
        int length;
        JSONArray array = null;
        // A missing key forces length to 0 so the loop never touches the null array.
        if (!listObj.has("hotTextList")) {
          length = 0;
        } else {
          array = listObj.getJSONArray("hotTextList");
          length = array.length();
        }
        // ---- 步驟 a: 解析 hotTextList（熱門文章）----
        group.sections = new ArrayList();
        for (int i = 0; i < length; i++) {
          ReportCell field = new ReportCell();
          // Every element must be a JSON object; any other element makes the cast throw
          // ClassCastException, which the JSONException catch does not handle and which reaches
          // the caller.
          if (((JSONObject) array.get(i)).has("rowkey")) {
            // Values in these lists are stored as returned, untrimmed, unlike code and message
            // above.
            field.tooltip =
                ((JSONObject) array.get(i)).getString("rowkey");
          }
          // 標題：作為 style 欄位
          if (((JSONObject) array.get(i)).has("title")) {
            field.style = ((JSONObject) array.get(i)).getString("title");
          }
          // 按讚數：作為 link 欄位
          if (((JSONObject) array.get(i)).has("lauds")) {
            field.link = ((JSONObject) array.get(i)).getString("lauds");
          }
          group.sections.add(field);
        }
        // ---- 步驟 b: 解析 hotStockGubaList（熱門股票）----
        
        if (!listObj.has("hotStockGubaList")) {
          // array still refers to hotTextList here; setting length to 0 is what keeps the loop
          // from reading those elements again as stock entries.
          length = 0;
        } else {
          array = listObj.getJSONArray("hotStockGubaList");
          length = array.length();
        }
        group.notes = new ArrayList();
        for (int i = 0; i < length; i++) {
          ReportDetail detail = new ReportDetail();
          if (((JSONObject) array.get(i)).has("rowkey")) {
            detail.note =
                ((JSONObject) array.get(i)).getString("rowkey");
          }
          // 股吧名稱：作為 code 欄位
          if (((JSONObject) array.get(i)).has("guba_name")) {
            detail.code =
                ((JSONObject) array.get(i)).getString("guba_name");
          }
          // 股票代號：作為 volume 欄位
          if (((JSONObject) array.get(i)).has("stock_id")) {
            detail.volume =
                ((JSONObject) array.get(i)).getString("stock_id");
          }
          group.notes.add(detail);
        }
        // The remaining lists use their own variables, so each loop's length and array always come
        // from the same key.
        int length1;
        JSONArray array1 = null;
        if (!listObj.has("hotTopicGubaList")) {
          length1 = 0;
        } else {
          array1 = listObj.getJSONArray("hotTopicGubaList");
          length1 = array1.length();
        }
        // ---- 步驟 c: 解析 hotTopicGubaList（熱門話題）----
        group.entries = new ArrayList();
        for (int i = 0; i < length1; i++) {
          ReportField field = new ReportField();
          if (((JSONObject) array1.get(i)).has("rowkey")) {
            // rowkey goes into maxValue and guba_name into value, the same layout parseGubaList
            // uses for id and name.
            field.maxValue =
                ((JSONObject) array1.get(i)).getString("rowkey");
          }
          if (((JSONObject) array1.get(i)).has("guba_name")) {
            field.value = ((JSONObject) array1.get(i)).getString("guba_name");
          }
          group.entries.add(field);
        }
        int length2;
        JSONArray array2 = null;
        if (!listObj.has("activeUserList")) {
          length2 = 0;
        } else {
          array2 = listObj.getJSONArray("activeUserList");
          length2 = array2.length();
        }
        // ---- 步驟 d: 解析 activeUserList（活躍用戶）----
        group.itemsA = new ArrayList();
        for (int i = 0; i < length2; i++) {
          ForumItem item = new ForumItem();
          if (((JSONObject) array2.get(i)).has("rowkey")) {
            // activeUserList and publicUserList fill ForumItem with the same four keys; a key
            // added to one loop is not picked up by the other.
            item.rowKey = ((JSONObject) array2.get(i)).getString("rowkey");
          }
          if (((JSONObject) array2.get(i)).has("nick_name")) {
            item.nickName = ((JSONObject) array2.get(i)).getString("nick_name");
          }
          if (((JSONObject) array2.get(i)).has("texts")) {
            item.texts = ((JSONObject) array2.get(i)).getString("texts");
          }
          if (((JSONObject) array2.get(i)).has("photo")) {
            item.photo = ((JSONObject) array2.get(i)).getString("photo");
          }
          group.itemsA.add(item);
        }
        int length3;
        JSONArray array3 = null;
        if (!listObj.has("publicUserList")) {
          length3 = 0;
        } else {
          array3 = listObj.getJSONArray("publicUserList");
          length3 = array3.length();
        }
        // ---- 步驟 e: 解析 publicUserList（公開用戶）----
        group.itemsB = new ArrayList();
        for (int i = 0; i < length3; i++) {
          ForumItem item = new ForumItem();
          if (((JSONObject) array3.get(i)).has("rowkey")) {
            item.rowKey = ((JSONObject) array3.get(i)).getString("rowkey");
          }
          if (((JSONObject) array3.get(i)).has("nick_name")) {
            item.nickName = ((JSONObject) array3.get(i)).getString("nick_name");
          }
          if (((JSONObject) array3.get(i)).has("texts")) {
            item.texts = ((JSONObject) array3.get(i)).getString("texts");
          }
          if (((JSONObject) array3.get(i)).has("photo")) {
            item.photo = ((JSONObject) array3.get(i)).getString("photo");
          }
          group.itemsB.add(item);
        }
      }
    } catch (JSONException e) {
      // An error partway leaves the lists built so far filled and every later list null.
      e.printStackTrace();
    }
    return group;
  }

  /**
   * 解析討論區列表回應。
   *
   * 行為：
   *   1. 若 monitor 為 null 直接回傳 null
   *   2. 建立 ReportSummary — 解析開始
   *   3. 檢查 "code" 欄位 — 若 code 為 "1" 表示錯誤
   *      - 提取 "message" 欄位到 summary.subtitle
   *      - 提前回傳（只有 code 與 subtitle）
   *   4. 提取頁面標題欄位：
   *      - "title_image" → summary.category
   *      - "sub_type" → summary.summary
   *   5. 解析 "list" 物件中的 "guba" 陣列（討論區清單）：
   *      - 逐項提取 "id" 存入 ReportField.maxValue
   *      - 再提取 "name" 存入 ReportField.value
   *      - 放入 records 列表
   *   6. JSONException → 印出堆疊追蹤，回傳可能不完整的 ReportSummary
   *
   * @param monitor JSON 格式的討論區列表字串
   * @return 解析完成的 ReportSummary 物件；輸入為 null 時回傳 null
   */
  public static ReportSummary parseGubaList(String monitor) {
    ReportSummary summary = null;
    if (monitor == null) {
      return summary;
    }
    summary = new ReportSummary();
    try {
      JSONObject root = new JSONObject(monitor);
      if (root.has("code")) {
        // As in parseHotList, the code goes to title and the error message to subtitle.
        summary.title = root.getString("code").trim();
        if ("1".equals(summary.title)) {
          summary.subtitle = root.getString("message").trim();
          return summary;
        }
      }
      // 頁面標題：圖示與類型
      if (root.has("title_image")) {
        // These two values are trimmed; the id and name values in the list below are not.
        summary.category = root.getString("title_image").trim();
      }
      if (root.has("sub_type")) {
        summary.summary = root.getString("sub_type").trim();
      }
      if (root.has("list")) {
        JSONObject listObj = root.getJSONObject("list");
        // records stays null unless both "list" and its "guba" array are present; an empty array
        // gives an empty list.
        if (listObj.has("guba")) {
          JSONArray array = listObj.getJSONArray("guba");
          summary.records = new ArrayList();
          // Each element must be a JSON object; other element types throw ClassCastException,
          // which is not caught here.
          for (int i = 0; i < array.length(); i++) {
            ReportField field = new ReportField();
            if (((JSONObject) array.get(i)).has("id")) {
              field.maxValue = ((JSONObject) array.get(i)).getString("id");
            }
            if (((JSONObject) array.get(i)).has("name")) {
              field.value = ((JSONObject) array.get(i)).getString("name");
            }
            summary.records.add(field);
          }
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return summary;
  }

  /**
   * 解析股票報價資訊回應。
   *
   * 行為：
   *   1. 若 monitor 為 null 直接回傳 null
   *   2. 建立 StockQuoteResult — 解析開始
   *   3. 檢查 "code" 欄位 — 若 code 為 "1" 表示錯誤
   *      - 提取 "message" 欄位到 quoteInfo.message
   *      - 提前回傳（只有 code 與 message）
   *   4. 提取頂層欄位：total → quoteInfo.total, pages → quoteInfo.pages,
   *      count → quoteInfo.count
   *   5. 提取 "quote" 子物件 — 逐欄位提取到 quoteInfo.*
   *      - 同時包含陣列 "lineGraph"（折線圖資料）
   *      - 欄位包括：id, name, lastPrice, preClosePrice, hiPrice, lowPrice,
   *        changeRate, volume, nowVolume, turnoverRate, limitUp, limitDown,
   *        change, averageValue, amount, volumeRatio, totalVolume, flowVolume,
   *        PE, amplitudeRate
   *   6. 解析 "theme" 陣列：
   *      - 逐項提取 id, type, title, author_id, author_name, publish_date,
   *        last_update, replies, views, isClickedLaud
   *      - 放入 theme 列表
   *   7. JSONException → 印出堆疊追蹤，回傳可能不完整的 quoteInfo
   *
   * @param monitor JSON 格式的股票報價字串
   * @return 解析完成的 StockQuoteResult 物件；輸入為 null 時回傳 null
   */
  public static StockQuoteResult parseStockQuote(String monitor) {
    StockQuoteResult quoteInfo = null;
    if (monitor == null) {
      return quoteInfo;
    }
    quoteInfo = new StockQuoteResult();
    try {
      JSONObject root = new JSONObject(monitor);
      if (root.has("code")) {
        quoteInfo.code = root.getString("code").trim();
        if ("1".equals(quoteInfo.code)) {
          quoteInfo.message = root.getString("message").trim();
          return quoteInfo;
        }
      }
      // total, pages and count are kept as trimmed strings; no number conversion happens here.
      if (root.has("total")) {
        quoteInfo.total = root.getString("total").trim();
      }
      if (root.has("pages")) {
        quoteInfo.pages = root.getString("pages").trim();
      }
      if (root.has("count")) {
        quoteInfo.count = root.getString("count").trim();
      }
      // listObj is null when "quote" is absent, which skips every quote field below.
      JSONObject listObj;
      if (root.has("quote")) {
        listObj = root.getJSONObject("quote");
      } else {
        listObj = null;
      }
      if (listObj != null) {
        // 提取折線圖資料
        if (listObj.has("lineGraph")) {
          // lineGraph holds exactly one string per array entry; it stays null when the key is
          // absent and has length 0 when the array is empty.
          JSONArray array = listObj.getJSONArray("lineGraph");
          quoteInfo.lineGraph = new String[array.length()];
          for (int i = 0; i < array.length(); i++) {
            quoteInfo.lineGraph[i] = array.getString(i);
          }
        }
        // 報價核心欄位：ID、名稱、價格、漲跌等
        if (listObj.has("id")) {
          // Quote values are stored untrimmed, unlike the top-level fields above.
          quoteInfo.id = listObj.getString("id");
        }
        if (listObj.has("name")) {
          quoteInfo.name = listObj.getString("name");
        }
        if (listObj.has("lastPrice")) {
          quoteInfo.lastPrice = listObj.getString("lastPrice");
        }
        if (listObj.has("preClosePrice")) {
          quoteInfo.preClosePrice = listObj.getString("preClosePrice");
        }
        if (listObj.has("hiPrice")) {
          quoteInfo.hiPrice = listObj.getString("hiPrice");
        }
        if (listObj.has("lowPrice")) {
          quoteInfo.lowPrice = listObj.getString("lowPrice");
        }
        if (listObj.has("changeRate")) {
          quoteInfo.changeRate = listObj.getString("changeRate");
        }
        if (listObj.has("volume")) {
          quoteInfo.volume = listObj.getString("volume");
        }
        if (listObj.has("nowVolume")) {
          quoteInfo.nowVolume = listObj.getString("nowVolume");
        }
        if (listObj.has("turnoverRate")) {
          quoteInfo.turnoverRate = listObj.getString("turnoverRate");
        }
        if (listObj.has("limitUp")) {
          quoteInfo.limitUp = listObj.getString("limitUp");
        }
        if (listObj.has("limitDown")) {
          quoteInfo.limitDown = listObj.getString("limitDown");
        }
        if (listObj.has("change")) {
          quoteInfo.change = listObj.getString("change");
        }
        if (listObj.has("averageValue")) {
          quoteInfo.averageValue = listObj.getString("averageValue");
        }
        if (listObj.has("amount")) {
          quoteInfo.amount = listObj.getString("amount");
        }
        if (listObj.has("volumeRatio")) {
          quoteInfo.volumeRatio = listObj.getString("volumeRatio");
        }
        if (listObj.has("totalVolume")) {
          quoteInfo.totalVolume = listObj.getString("totalVolume");
        }
        if (listObj.has("flowVolume")) {
          quoteInfo.flowVolume = listObj.getString("flowVolume");
        }
        if (listObj.has("PE")) {
          quoteInfo.pe = listObj.getString("PE");
        }
        if (listObj.has("amplitudeRate")) {
          quoteInfo.amplitudeRate = listObj.getString("amplitudeRate");
        }
      }
      // theme is read whether or not "quote" was present, so a response may carry either one
      // alone.
      if (root.has("theme")) {
        JSONArray array1 = root.getJSONArray("theme");
        quoteInfo.theme = new ArrayList();
        for (int i = 0; i < array1.length(); i++) {
          ThemeItem themeItem = new ThemeItem();
          // Each theme element must be a JSON object, or ClassCastException reaches the caller.
          if (((JSONObject) array1.get(i)).has("id")) {
            themeItem.id = ((JSONObject) array1.get(i)).getString("id");
          }
          if (((JSONObject) array1.get(i)).has("type")) {
            themeItem.type = ((JSONObject) array1.get(i)).getString("type");
          }
          if (((JSONObject) array1.get(i)).has("title")) {
            themeItem.title = ((JSONObject) array1.get(i)).getString("title");
          }
          if (((JSONObject) array1.get(i)).has("author_id")) {
            themeItem.authorId = ((JSONObject) array1.get(i)).getString("author_id");
          }
          if (((JSONObject) array1.get(i)).has("author_name")) {
            themeItem.authorName = ((JSONObject) array1.get(i)).getString("author_name");
          }
          if (((JSONObject) array1.get(i)).has("publish_date")) {
            themeItem.publishDate = ((JSONObject) array1.get(i)).getString("publish_date");
          }
          if (((JSONObject) array1.get(i)).has("last_update")) {
            themeItem.lastUpdate = ((JSONObject) array1.get(i)).getString("last_update");
          }
          if (((JSONObject) array1.get(i)).has("replies")) {
            themeItem.replies = ((JSONObject) array1.get(i)).getString("replies");
          }
          if (((JSONObject) array1.get(i)).has("views")) {
            themeItem.views = ((JSONObject) array1.get(i)).getString("views");
          }
          if (((JSONObject) array1.get(i)).has("isClickedLaud")) {
            themeItem.isClickedLaud = ((JSONObject) array1.get(i)).getString("isClickedLaud");
          }
          quoteInfo.theme.add(themeItem);
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return quoteInfo;
  }
}
