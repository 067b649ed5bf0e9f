// The text an order is signed with (TradeRequestBuilder.buildRequest) for a broker whose packet
// the app does not build itself: the request's kind, then each field of the order as
// TradeOrder.toJson names it, as "name=value" parts joined by "|"; the account's password stays
// out of the signed text.
function TranslateWithJ2V8(order, kind, serverDifTime) {
    var fields = JSON.parse(order);
    var text = "KIND=" + kind;
    for (var name in fields) {
        if (name != "account_PW") {
            text += "|" + name + "=" + fields[name];
        }
    }
    return text;
}
