package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class AlertListAdapter extends BaseAdapter
{
	private Context context;
	private ConditionTabAdapter data;
	private String conditionKey;
	private String selectedName;
	final AlertConditionFragment owner;
	public AlertListAdapter(AlertConditionFragment alertFragment,
					 Context context,ConditionTabAdapter data)
	{
		this.owner=alertFragment;
		this.context=context;
		this.data=data;
	}

	private final char fieldSeparator='\u0002',recordSeparator=0x03;

	void setData(ConditionTabAdapter data)
	{
		this.data=data;
	}

	@Override
	public int getCount()
	{
		return(data.names.size()==0&&data.secondNames.size()==0)?0:
			   data.names.size()+data.secondNames.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position,View convertView,ViewGroup parent)
	{
		boolean isFirst=data.isInFirstGroup(position);

		convertView=LayoutInflater.from(context).inflate(
				LayoutIds.include_alert_item,null);

		TextView numberTextView=(TextView)convertView.findViewById(ViewIds.number);
		numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
			DimensionTextUtility.scaleDp(owner.activity,owner.stkNameTextSize));
		numberTextView.setTextColor(owner.getResources().getColor(ColorRes.white));
		numberTextView.setText(position+1+".");

		TextView stkNameView=(TextView)convertView.findViewById(ViewIds.stk_name);

		stkNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(owner.activity,owner.stkNameTextSize));
		stkNameView.setTextColor(owner.getResources().getColor(ColorRes.white));
		if(isFirst)
		{
			stkNameView.setText((data.items.get(position).aliases==null)? data.names.get(position) :
					data.items.get(position).aliases[0]+"\n"+data.items.get(position).aliases[1]);
		}
		else
		{
			String name=String.valueOf(position+1)+"."+data.secondNames.get(position-data
					.names.size());
			float[] measure=new float[name.length()];
			stkNameView.getPaint().getTextWidths(name,measure);
			StringBuilder builder=new StringBuilder();
			float allLength=0;

			// Break the name into lines no wider than 3/11 of the screen width
			for(int i=0;i<measure.length;i++)
			{
				if(measure[i]+allLength>owner.screenWidth*3/11)
				{
					builder.append("\n").append(name.substring(i,i + 1));
					allLength=0;
				}
				else
				{
					builder.append(name.substring(i, i + 1));
					allLength+=measure[i];
				}
			}
			stkNameView.setText(String.valueOf(builder));
		}

		LinearLayout stkNameLayout=(LinearLayout)convertView.findViewById(
				ViewIds.stk_name_layout);
		ViewGroup.LayoutParams params=stkNameLayout.getLayoutParams();
		params.height=(int)DimensionTextUtility.scaleDp(owner.activity,48);
		stkNameLayout.setOnClickListener(new OptionTFrameColumnClickListener(this,position));

		ImageView addDeletImgView=(ImageView)convertView
				.findViewById(ViewIds.add_delete_news_imgview);
		addDeletImgView.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
		if(!owner.isTextAlarm)
		{
			if(isFirst)
			{
				final String DATA_NAME=(data.items.get(position).marketType==null)? "" : AppHelper
						.lookupAlertValue(owner.activity, data.items.get(position).marketType+data
								.items.get(position).type);
				if(DATA_NAME==null)
					addDeletImgView.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
				else if(hasConditionCode(DATA_NAME))
				{
					if(data.flags.size()>0&&data.flags.get(position))
					{
						addDeletImgView.setBackgroundResource(DrawableRes.selector_news_order);
					}
					else
						addDeletImgView.setBackgroundResource(DrawableRes.img_news_subscribe_pressed);
					addDeletImgView.setOnClickListener(new ToggleClickListener(this,position));
				}
				else
					addDeletImgView.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
			}
			else
				addDeletImgView.setBackgroundResource(DrawableRes.img_news_subscribe_disable);
		}
		else
			addDeletImgView.setVisibility(View.INVISIBLE);

		ImageView numberImageView=(ImageView)convertView.findViewById(
				ViewIds.alarm_setting_number_imgview);
		numberImageView.setOnClickListener(new PositionClickListener(this,position));

		TextView numberButton=(TextView)convertView.findViewById(ViewIds.condition_counter_tv);
		if(isFirst)
		{
			if(data.counts.get(position)==0)
			{
				numberImageView.setBackgroundResource(DrawableRes.img_alert_off);
				numberButton.setVisibility(View.INVISIBLE);
			}
			else
				numberButton.setText(String.valueOf(data.counts.get(position)));
		}
		else
		{
			if(data.secondCounts.get(position-data.counts.size())==0)
			{
				numberImageView.setBackgroundResource(DrawableRes.img_alert_off);
				numberButton.setVisibility(View.INVISIBLE);
			}
			else
				numberButton.setText(String.valueOf(
				data.secondCounts.get(position-data.counts.size())));
		}

		ImageButton alarmDelImageView=(ImageButton)convertView.findViewById(
				ViewIds.delete_alarm_imgview);
		alarmDelImageView.setOnClickListener(new PositionClickListener2(this,position));

		return convertView;
	}

	void sendAlertRequest(int position)
	{
		final String SEPARATOR="";
		String request;

		if(data.codes.size()>0||data.secondCodes.size()>0)
		{
			request=TelegramRequestBuilder.getInstance().buildStockQuery(
					(data.isInFirstGroup(position))?
					data.codes.get(position):
					data.secondCodes.get(position-data.codes.size()));

			int result=PublishTelegram.getInstance().query(
					SEPARATOR,request,new StockQueryCallback(this));

			if(result<0)
			{
				ToastUtility.showToast(owner.activity,owner.getResString(result));
				owner.host.clearData();
			}
		}
		else
			owner.host.clearData();
	}

	final void modifyAlert(final int position)
	{
		final String SEPARATOR="";
		conditionKey=data.codes.get(position);
		selectedName=data.names.get(position);

		StringBuilder builder=new StringBuilder();

		Bundle bundle=new Bundle();
		for(int i=0;i<data.counts.get(position);i++)
		{
			bundle=(Bundle)owner.savedBundle.getParcelableArrayList(conditionKey).get(i);
			if(!owner.savedBundle.isEmpty())
			{
                builder.append(fieldSeparator);
                builder.append(bundle.getString("ConditionType"))
				.append(fieldSeparator);
				builder.append(bundle.getString("ConditionValue"))
				.append(fieldSeparator);
				builder.append(bundle.getString("ConditionCount"))
				.append(fieldSeparator);
				builder.append(bundle.getString("ConditionDate"))
				.append(fieldSeparator);
				builder.append(recordSeparator);
			}
		}
		extraText="";
		builder.append(extraText.toString())
				.append(recordSeparator);

		owner.uiHandler.sendEmptyMessage(2);

		String request=TelegramRequestBuilder.getInstance().buildAlertRequest(
				conditionKey, AppState.prodId, builder.toString(), selectedName);
		int result=PublishTelegram.getInstance().query(SEPARATOR,request,new OrderResponseListener(this));
		if(result<0)
		{
			ToastUtility.showToast(owner.activity,owner.getResString(result));
			owner.host.clearData();
		}
	}

	final void updateAlert(final int position)
	{
		final String SEPARATOR="";
		conditionKey=data.codes.get(position);
		selectedName=data.names.get(position);

		StringBuilder builder=new StringBuilder();

		Bundle bundle=new Bundle();
		for(int i=0;i<data.counts.get(position);i++)
		{
			bundle=(Bundle)owner.savedBundle.getParcelableArrayList(conditionKey).get(i);
			if(!bundle.getString("ConditionType").equals("33"))
			{
                builder.append(fieldSeparator);
                builder.append(bundle.getString("ConditionType"))
				.append(fieldSeparator);
				builder.append(bundle.getString("ConditionValue"))
				.append(fieldSeparator);
				builder.append(bundle.getString("ConditionCount"))
				.append(fieldSeparator);
				builder.append(bundle.getString("ConditionDate"))
				.append(fieldSeparator);
				builder.append(recordSeparator);
			}
		}
		builder.append(extraText.toString())
				.append(recordSeparator);

		owner.uiHandler.sendEmptyMessage(2);

		String request=TelegramRequestBuilder.getInstance().buildAlertRequest(
				conditionKey, AppState.prodId, builder.toString(), selectedName);
		int result=PublishTelegram.getInstance().query(SEPARATOR,request,new ServerExchangeCallback2(this));
		if(result<0)
		{
			ToastUtility.showToast(owner.activity,owner.getResString(result));
			owner.host.clearData();
		}
	}

	String extraText="";

	final void requestNewsDetail(int position)
	{
		owner.host.refreshContent();

		final String SEPARATOR="";
		String request;
		String stkNo;

		stkNo=(data.isInFirstGroup(position))?
				owner.conditionTabAdapter.codes.get(position):
				owner.conditionTabAdapter.secondCodes.get(position
				 - owner.conditionTabAdapter.codes.size());

		if(owner.osfAlertEnabled&&AppHelper.isFutureCode(stkNo)&&
			NetworkManager.getInstance().isConnected(SEPARATOR))
			request=TelegramRequestBuilder.getInstance().buildAlertRequest(
					stkNo,AppState.prodId,SEPARATOR,SEPARATOR,SEPARATOR,SEPARATOR);
		else
			request=TelegramRequestBuilder.getInstance().buildAlertRequest(
					stkNo,AppState.prodId,SEPARATOR,SEPARATOR);

		int result;

		if(!owner.isTextAlarm)
			result=PublishTelegram.getInstance().query(
					SEPARATOR,request,new DelStockAllCallback(this,position));
		else
			result=PublishTelegram.getInstance().query(
					SEPARATOR,request,new DeleteStockCallback(this,position));

		if(result<0)
		{
			ToastUtility.showToast(owner.activity,owner.getResString(result));
			owner.host.clearData();
		}
	}

	private boolean hasConditionCode(String fileName)
	{
		if(fileName==null)
			return false;

		try
		{
			InputStream inputStream=owner.activity.openFileInput(fileName);
			DocumentBuilderFactory documentBuilderFactory=DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder=documentBuilderFactory.newDocumentBuilder();
			Document document=documentBuilder.parse(inputStream);
			inputStream.close();

			document.getDocumentElement().normalize();
			NodeList groupNodes=document.getElementsByTagName("GROUP");
			NodeList itemNodes=null;
			// Only the first item of the first non-empty group decides the result
			for(int i=0;i<groupNodes.getLength();i++)
			{
				Element groupElement=(Element)groupNodes.item(i);
				itemNodes=groupElement.getElementsByTagName("GROUP_ITEM");
				if(itemNodes.getLength()>0)
				{
					Element itemElement=(Element)itemNodes.item(0);
					StringBuilder builder=new StringBuilder();
					builder.append(itemElement.getAttribute("inputType")).append(",");
					builder.append(itemElement.getAttribute("hint")).append(",");
					builder.append((itemElement.getAttribute("editable").equals("1"))?"":"").append(",");
					builder.append(((Element)itemElement.getElementsByTagName("ITEM_NAME").item(0)).getChildNodes().item(0).getNodeValue()).append(",");
					String code=((Element)itemElement.getElementsByTagName("ITEM_CODE").item(0)).getChildNodes().item(0).getNodeValue();
					return code.equals("33");
				}
			}
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
}
