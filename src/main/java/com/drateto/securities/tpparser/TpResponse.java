package com.drateto.securities.tpparser;

import com.drateto.securities.object.ProductSetting;
import com.drateto.securities.object.QuoteRecord;
import com.drateto.securities.object.SizedRecord;

import java.util.Map;
import java.util.Vector;

/**
 * One answer of the trade platform (TP) as the parsers leave it. ResponseParser sets the request
 * name (command), the product and the error fields; the parser that the request name selects fills the rest.
 */
public class TpResponse {
    // request and transport
    public String prodId = "";
    public String market;
    public int code;
    public int errorCode;
    public String errorMessage = "";
    public int resultCode;
    public int gatewayCode;
    public int publishCode;
    public String publishMessage = "";
    public int resultState;
    public int parseState;
    public int status;
    public int okStatus;
    public int dataLength;

    // the request name, which also selects the parser
    public String command = "";
    public String source = "";
    public String raw = "";

    // parsed content: data holds the parsed object, result the answer's result text
    public Object result;
    public Object data;
    public String message = "";
    public String[] messages;
    public String[] noticeInfo;
    public String[] params = new String[3];
    public String[] keys;
    public String[] values;
    public String[] brokerIds;
    public String[] accounts;
    public String[] inventoryItems;
    public int inventoryCount;
    public int rowCount;
    public Vector<String[]> rows;
    public Map<String, String> map;
    public String value = "";
    public byte[] content;
    public String fileName = "";
    public String syncData = "";
    public String headerText = "";
    public byte[] headerBytes;
    public byte[] sessionBytes;
    public byte[] dataBytes;
    public String userId = "";
    public boolean flag;
    public boolean accountLogin;
    public boolean accountLoginMode;
    public String keyPrefix = "";
    public String accountPrefix = "";
    public String checkCode = "";
    public String chkCode = "";
    public String serverCheckCode = "";
    public ActiveReportGroup activeReportGroup;
    public MarginStockInfo marginStockInfo;
    public QuoteRecord quoteRecord;
    public SizedRecord sizedRecord;
    public ProductSetting productSetting;

    // numbered and lettered fields of the one-line answers
    public String firstField = "", secondField = "", thirdField = "", fourthField = "", fifthField = "";
    public String sixthField = "", seventhField = "", eighthField = "", ninthField = "", tenthField = "";
    public String firstText = "", secondText = "", statusText = "";
    public String field0 = "", field1 = "", field2 = "", field3 = "", field4 = "", field5 = "";
    public String field6 = "", field7 = "", field8 = "", field9 = "";
    public String fieldA = "", fieldB = "", fieldC = "", fieldP = "", fieldQ = "", fieldY = "";

    // certificate (CA) answers
    public String caStatus = "";
    public String caResult = "";
    public String caSerial = "";
    public String caMessage = "";
    public String caStatusMessage = "";
    public String caValue = "";
    public String checkedCaValue = "";
    public String caErrorCode = "";
    public String caErrorMessage = "";
    public String caKey = "";
    public String caKeyLength = "";
    public String caCertificate = "";
    public String caValidDate = "";
    public String certStatus = "";
    public String certData = "";
    public String certName = "";
    public String issuedCert = "";
    public String commonName = "";
    public String serialNumber = "";
    public String expireDate = "";
    public String extra = "";
    public String extraInfo = "";
    public String serverInfo = "";
    public String serverExtraInfo = "";
    public String mode = "";
    public String pwType = "";
    public String pkcsData = "";
    public String pkcsDataAlt = "";
    public String openStatus = "";
    public String responseCode = "";
    public String returnCode = "";
    public String returnData = "";
    public String replyCode = "";
    public String statusCode = "";
    public String statusMessage = "";
    public String typeCode = "";
    public String subCheckId = "";
    public String checkMessage = "";
    public String dialogMessage = "";
    public String updateMessage = "";
    public String noticeMessage = "";
    public String alertMessage = "";
    public String stateText = "";
}
