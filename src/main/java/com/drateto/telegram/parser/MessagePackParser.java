package com.drateto.telegram.parser;

import com.drateto.variable.object.PriceLevelGroup;
import com.drateto.variable.object.PricePoint;
import com.drateto.variable.object.PriceSection;
import com.drateto.variable.object.TextLayout;
import com.drateto.variable.object.CharLabel;
import com.drateto.variable.object.IntArrayHolder;
import com.drateto.variable.object.TextBlock;
import com.drateto.variable.object.CharSpan;
import com.drateto.variable.object.PointGroup;
import com.drateto.variable.object.IntPoint;

import java.util.ArrayList;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

/**
 * MessagePack 解析器 — 將 MessagePack 二進位資料解包為對應的資料物件。
 *
 * 每個 decode 方法在解包失敗時印出堆疊追蹤並回傳 null；
 * decodeString() 失敗時回傳空字串。
 */
public class MessagePackParser {

  /**
   * 解包 MessagePack 編碼的字串資料。
   * 委派給 unpackString() 私有方法。
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的字串，失敗回傳空字串
   */
  public static String decodeString(byte[] data) {
    // A decode failure yields an empty string, which cannot be told apart from a successfully
    // decoded empty string.
    return unpackString(data);
  }

  /**
   * 解包 MessagePack 編碼的整數陣列。
   *
   * 行為：
   *   1. 建立 IntArrayHolder
   *   2. 解包外層陣列標頭
   *   3. 解包內層陣列的長度
   *   4. 若長度 > 0 → 建立 values 陣列，以 unpackShort() 逐一讀取元素
   *   5. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 IntArrayHolder 物件，解析失敗回傳 null
   */
  public static IntArrayHolder decodeIntArray(byte[] data) {
    IntArrayHolder holder = null;
    try {
      holder = new IntArrayHolder();
      // Input is expected as [[short, ...]]; the outer header's size is read but not checked.
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包內層陣列（包含實際的整數元素）
      int size = unpacker.unpackArrayHeader();
      // An empty inner array leaves values null rather than a zero-length array.
      if (size > 0) {
        holder.values = new int[size];
        for (int i = 0; i < size; i++) {
          // unpackShort throws when a value does not fit in 16 bits, e.g. 40000, and the whole
          // result becomes null.
          holder.values[i] = unpacker.unpackShort();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure discards the partial holder, so callers get either a full object or null.
      holder = null;
    }
    return holder;
  }

  /**
   * 解包 MessagePack 編碼的價量區塊列表。
   *
   * 行為：
   *   1. 建立 PriceLevelGroup
   *   2. 解包外層陣列標頭
   *   3. 解包 count（short）
   *   4. 解包區塊陣列的長度，逐一處理每個區塊：
   *      a. 若區塊陣列長度 > 0：
   *          - 若 levels 為 null → 建立 ArrayList
   *          - 建立 PriceSection，解包 index（short）
   *          - 解包區塊內的點陣列，每個非空點解包 price(short)、volume(int)、count(short)
   *          - 將區塊加入 levels
   *   5. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 PriceLevelGroup 物件，解析失敗回傳 null
   */
  public static PriceLevelGroup decodeBlockList(byte[] data) {
    PriceLevelGroup info = null;
    try {
      info = new PriceLevelGroup();
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包 count
      info.count = unpacker.unpackShort();
      // 解包區塊陣列長度
      int sectionCount = unpacker.unpackArrayHeader();
      // Expected layout: [count, [[index, [[price, volume, count], ...]], ...]], read strictly in
      // this order.
      for (int i = 0; i < sectionCount; i++) {
        // 解包區塊資料
        if (unpacker.unpackArrayHeader() > 0) {
          // levels stays null when no section is non-empty.
          if (info.levels == null) {
            info.levels = new ArrayList();
          }
          PriceSection block = new PriceSection();
          // 解包區塊索引
          block.index = unpacker.unpackShort();
          // 解包區塊內的價量點
          int pointCount = unpacker.unpackArrayHeader();
          for (int j = 0; j < pointCount; j++) {
            if (unpacker.unpackArrayHeader() > 0) {
              // points stays null for a section whose point arrays are all empty.
              if (block.points == null) {
                block.points = new ArrayList();
              }
              PricePoint point = new PricePoint();
              // 解包每個點的資料
              point.price = unpacker.unpackShort();
              // volume is read as an int, while price and count must fit in a short.
              point.volume = unpacker.unpackInt();
              point.count = unpacker.unpackShort();
              block.points.add(point);
            }
          }
          info.levels.add(block);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      info = null;
    }
    return info;
  }

  /**
   * 解包 MessagePack 編碼的文字區塊資料。
   *
   * 行為：
   *   1. 建立 TextBlock
   *   2. 解包外層陣列標頭
   *   3. 解包 index（int）與 text（字串）
   *   4. 解包 CharSpan 列表的長度，逐一處理：
   *      a. 若項目陣列長度 > 0：
   *          - 若 spans 為 null → 建立 ArrayList
   *          - 解包 symbol（byte，轉型為 char）
   *          - 解包 text（字串）
   *          - 解包 widths 浮點數陣列（長度 > 0 時）
   *          - 將項目加入 spans
   *   5. 解包 5 個 short 屬性欄位：width, height, margin, lineSpacing, maxWidth
   *   6. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 TextBlock 物件，解析失敗回傳 null
   */
  public static TextBlock decodeDetail(byte[] data) {
    TextBlock info = null;
    try {
      info = new TextBlock();
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包索引
      info.index = unpacker.unpackInt();
      // 解包文字
      info.text = unpacker.unpackString();
      // 解包 CharSpan 列表
      int count = unpacker.unpackArrayHeader();
      for (int i = 0; i < count; i++) {
        if (unpacker.unpackArrayHeader() > 0) {
          if (info.spans == null) {
            info.spans = new ArrayList();
          }
          CharSpan cell = new CharSpan();
          cell.symbol = (char) unpacker.unpackByte();
          cell.text = unpacker.unpackString();
          int len = unpacker.unpackArrayHeader();
          // widths stays null when the float array is empty.
          if (len > 0) {
            cell.widths = new float[len];
            for (int j = 0; j < len; j++) {
              cell.widths[j] = unpacker.unpackFloat();
            }
          }
          info.spans.add(cell);
        }
      }
      // 解包額外的 5 個 short 屬性欄位
      info.width = unpacker.unpackShort();
      info.height = unpacker.unpackShort();
      info.margin = unpacker.unpackShort();
      info.lineSpacing = unpacker.unpackShort();
      info.maxWidth = unpacker.unpackShort();
    } catch (Exception e) {
      e.printStackTrace();
      info = null;
    }
    return info;
  }

  /**
   * 解包 MessagePack 編碼的座標點資料。
   *
   * 行為：
   *   1. 建立 PointGroup
   *   2. 解包外層陣列標頭
   *   3. 解包 count（short）
   *   4. 解包座標點陣列的長度，逐一處理：
   *      a. 若座標點陣列長度 > 0：
   *          - 若 points 為 null → 建立 ArrayList
   *          - 建立 IntPoint，解包 x（int）與 y（short）
   *          - 將座標點加入 points
   *   5. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 PointGroup 物件，解析失敗回傳 null
   */
  public static PointGroup decodeIntList(byte[] data) {
    PointGroup info = null;
    try {
      info = new PointGroup();
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包 count
      info.count = unpacker.unpackShort();
      // 解包座標點陣列長度
      int count = unpacker.unpackArrayHeader();
      for (int i = 0; i < count; i++) {
        // 解包每個座標點
        if (unpacker.unpackArrayHeader() > 0) {
          // points stays null when every entry is an empty array.
          if (info.points == null) {
            info.points = new ArrayList();
          }
          IntPoint item = new IntPoint();
          // 解包 X 座標
          item.x = unpacker.unpackInt();
          // 解包 Y 座標
          item.y = unpacker.unpackShort();
          info.points.add(item);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      info = null;
    }
    return info;
  }

  /**
   * 解包 MessagePack 編碼的文字版面（含 text 與字串行陣列）。
   *
   * 行為：
   *   1. 建立 TextLayout
   *   2. 解包外層陣列標頭
   *   3. 解包 text（字串）
   *   4. 解包 lines 字串陣列（長度 > 0 時）
   *   5. 解包 5 個 short 屬性欄位：width, height, lineHeight, padding, maxLines
   *   6. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 TextLayout 物件，解析失敗回傳 null
   */
  public static TextLayout decodeRecordWithStrings(byte[] data) {
    TextLayout info = null;
    try {
      info = new TextLayout();
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包文字
      info.text = unpacker.unpackString();
      // 解包字串行陣列
      int size = unpacker.unpackArrayHeader();
      if (size > 0) {
        info.lines = new String[size];
        for (int i = 0; i < size; i++) {
          // lines stays null when the string array is empty.
          info.lines[i] = unpacker.unpackString();
        }
      }
      // 解包額外的 5 個 short 屬性欄位
      info.width = unpacker.unpackShort();
      info.height = unpacker.unpackShort();
      info.lineHeight = unpacker.unpackShort();
      info.padding = unpacker.unpackShort();
      info.maxLines = unpacker.unpackShort();
    } catch (Exception e) {
      e.printStackTrace();
      info = null;
    }
    return info;
  }

  /**
   * 解包 MessagePack 編碼的文字版面（CharLabel 格式）。
   *
   * 行為：
   *   1. 建立 TextLayout
   *   2. 解包外層陣列標頭
   *   3. 解包 text（字串）
   *   4. 解包 CharLabel 列表的長度，逐一處理：
   *      a. 若項目陣列長度 > 0：
   *          - 若 blocks 為 null → 建立 ArrayList<CharLabel>
   *          - 解包 symbol（byte，轉型為 char）
   *          - 解包 label（字串）
   *          - 將項目加入 blocks
   *   5. 解包 5 個 short 屬性欄位
   *   6. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 TextLayout 物件，解析失敗回傳 null
   */
  public static TextLayout decodeRecordWithChars(byte[] data) {
    TextLayout info = null;
    try {
      info = new TextLayout();
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      unpacker.unpackArrayHeader();
      info.text = unpacker.unpackString();

      int count = unpacker.unpackArrayHeader();
      for (int i = 0; i < count; i++) {
        if (unpacker.unpackArrayHeader() > 0) {
          if (info.blocks == null) {
            info.blocks = new ArrayList<>();
          }
          CharLabel cell = new CharLabel();
          cell.symbol = (char) unpacker.unpackByte();
          cell.label = unpacker.unpackString();
          info.blocks.add(cell);
        }
      }
      // 解包額外的 5 個 short 屬性欄位
      info.width = unpacker.unpackShort();
      info.height = unpacker.unpackShort();
      info.lineHeight = unpacker.unpackShort();
      info.padding = unpacker.unpackShort();
      info.maxLines = unpacker.unpackShort();
    } catch (Exception e) {
      e.printStackTrace();
      info = null;
    }
    return info;
  }

  /**
   * 解包 MessagePack 編碼的文字版面（無 text 欄位的字串行陣列格式）。
   *
   * 行為：
   *   1. 建立 TextLayout
   *   2. 解包外層陣列標頭
   *   3. 解包 lines 字串陣列（長度 > 0 時）
   *   4. 解包 4 個 short 屬性欄位：width, height, lineHeight, padding
   *   5. 若發生例外 → 印出堆疊追蹤，回傳 null
   *
   * @param data MessagePack 編碼的位元組陣列
   * @return 解包後的 TextLayout 物件，解析失敗回傳 null
   */
  public static TextLayout decodeRecordNoHeader(byte[] data) {
    TextLayout info = null;
    try {
      info = new TextLayout();
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包字串行陣列
      int size = unpacker.unpackArrayHeader();
      // This layout has no leading text and only four trailing shorts, so text and maxLines are
      // never set here.
      if (size > 0) {
        info.lines = new String[size];
        for (int i = 0; i < size; i++) {
          info.lines[i] = unpacker.unpackString();
        }
      }
      // 解包額外的 4 個 short 屬性欄位
      info.width = unpacker.unpackShort();
      info.height = unpacker.unpackShort();
      info.lineHeight = unpacker.unpackShort();
      info.padding = unpacker.unpackShort();
    } catch (Exception e) {
      e.printStackTrace();
      info = null;
    }
    return info;
  }

  /**
   * 私有輔助方法：解包 MessagePack 編碼的字串。
   *
   * 行為：
   *   1. 初始化 str 為空字串
   *   2. 解包外層陣列標頭
   *   3. 解包字串資料
   *   4. 若發生例外 → 忽略，回傳空字串
   *
   * @param bytes MessagePack 編碼的位元組陣列
   * @return 解包後的字串，失敗回傳空字串
   */
  private static String unpackString(byte[] bytes) {
    // Input is expected as [string]; any failure, including a non-string first element, leaves the
    // empty string.
    String str = "";
    try {
      MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(bytes);
      // 解包外層陣列
      unpacker.unpackArrayHeader();
      // 解包字串資料
      str = unpacker.unpackString();
    } catch (Exception e) {
      // 失敗時維持空字串
    }
    return str;
  }

}
