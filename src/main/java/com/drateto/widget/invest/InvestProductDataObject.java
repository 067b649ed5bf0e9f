package com.drateto.widget.invest;

/**
 * One product of the investment calculator (a holding, an open or a closed position) as the
 * calculator screens and their SQLite table read and write it. Prices and amounts are kept as the
 * display strings the screens parse; the same value is sometimes set under two names. Lists of
 * them sort by date (yyyyMMdd...), then by product id.
 */
public class InvestProductDataObject implements Comparable<InvestProductDataObject>, java.io.Serializable {
	private int id;
	private String productId;
	private String productName;
	private String productType;
	private String calculateType;
	private String category;
	private String status;
	private String tradeType;
	private String closeDate;
	private String stockAmount;
	private String amount;
	private String totalAmount;
	private double price;
	private String buyPrice;
	private String sellPrice;
	private String costPrice;
	private String totalCostPrice;
	private String cost;
	private String currentPrice;
	private String closePrice;
	private String avgPrice;
	private String fillAvgPrice;
	private String originalAvgPrice;
	private double theoryPrice;
	private double netPrice;
	private String marketValue;
	private String netValue;
	private String stocksNetValue;
	private String profit;
	private String profitRate;
	private String simulatedProfit;
	private String earning;
	private double closedNetProfit;
	private double closedTotalCost;
	private String[] nameLines;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getProductId() { return productId; }
	public String getCode() { return productId; }
	public String getStockCode() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public String getName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductType() { return productType; }
	public String getType() { return productType; }
	public void setProductType(String productType) { this.productType = productType; }
	public String getCalculateType() { return calculateType; }
	public void setCalculateType(String calculateType) { this.calculateType = calculateType; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getTradeType() { return tradeType; }
	/** The close date: the realized list shows and sorts by it. */
	public String getDate() { return closeDate; }
	public void setDate(String date) { this.closeDate = date; }
	public String getCloseDate() { return closeDate; }
	public String getStockAmount() { return stockAmount; }
	public void setStockAmount(String stockAmount) { this.stockAmount = stockAmount; }
	public void setStockCount(String stockAmount) { this.stockAmount = stockAmount; }
	public String getQuantity() { return stockAmount; }
	public void setQuantity(String quantity) { this.stockAmount = quantity; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
	public void setBuyPrice(String buyPrice) { this.buyPrice = buyPrice; }
	public void setSellPrice(String sellPrice) { this.sellPrice = sellPrice; }
	public String getCostPrice() { return costPrice; }
	public void setCostPrice(String costPrice) { this.costPrice = costPrice; }
	public String getTotalCostPrice() { return totalCostPrice; }
	public void setTotalCostPrice(String totalCostPrice) { this.totalCostPrice = totalCostPrice; }
	public String getCost() { return cost; }
	public void setCost(String cost) { this.cost = cost; }
	public String getCurrentPrice() { return currentPrice; }
	public void setCurrentPrice(String currentPrice) { this.currentPrice = currentPrice; }
	public String getClosePrice() { return closePrice; }
	public void setClosePrice(String closePrice) { this.closePrice = closePrice; }
	public String getAvgPrice() { return avgPrice; }
	public void setAveragePrice(String avgPrice) { this.avgPrice = avgPrice; }
	public void setFillAvgPrice(String fillAvgPrice) { this.fillAvgPrice = fillAvgPrice; }
	public void setOriginalAvgPrice(String originalAvgPrice) { this.originalAvgPrice = originalAvgPrice; }
	public void setTheoryPrice(double theoryPrice) { this.theoryPrice = theoryPrice; }
	public double getNetPrice() { return netPrice; }
	public String getMarketValue() { return marketValue; }
	public void setMarketValue(String marketValue) { this.marketValue = marketValue; }
	public void setNetValue(String netValue) { this.netValue = netValue; }
	public String getStocksNetValue() { return stocksNetValue; }
	public void setStocksNetValue(String stocksNetValue) { this.stocksNetValue = stocksNetValue; }
	public String getProfit() { return profit; }
	public void setProfit(String profit) { this.profit = profit; }
	public String getProfitRate() { return profitRate; }
	public void setProfitRate(String profitRate) { this.profitRate = profitRate; }
	public void setProfitRatio(String profitRate) { this.profitRate = profitRate; }
	public void setSimulatedProfit(String simulatedProfit) { this.simulatedProfit = simulatedProfit; }
	public void setEarning(String earning) { this.earning = earning; }
	public double getClosedNetProfit() { return closedNetProfit; }
	public void setRealizedNet(double closedNetProfit) { this.closedNetProfit = closedNetProfit; }
	public double getClosedTotalCost() { return closedTotalCost; }
	public void setRealizedSubtotal(double closedTotalCost) { this.closedTotalCost = closedTotalCost; }
	/** Lines of a name shown on several lines; the first is the product name. */
	public void setProductName(String[] nameLines) {
		this.nameLines = nameLines;
		this.productName = nameLines != null && nameLines.length > 0 ? nameLines[0] : null;
	}

	public void setProductNameLines(String[] nameLines) { this.nameLines = nameLines; }
	public String[] getNameLines() { return nameLines; }
	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = String.valueOf(currentPrice);
	}

	public void setProfit(double profit) {
		this.profit = String.valueOf(profit);
	}

	public void setProfitRate(double profitRate) {
		this.profitRate = String.valueOf(profitRate);
	}

	@Override
	public int compareTo(InvestProductDataObject other) {
		int byDate = compare(closeDate, other.closeDate);
		return byDate != 0 ? byDate : compare(productId, other.productId);
	}

	private static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareTo(b);
	}
}
