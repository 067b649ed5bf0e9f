/*
 * Handles the server's answer to a menu-file query for one file name and fills the shared
 * CatalogManager from it. The STATUS byte decides the source: 0 or 2 read the cached "<name>.txt"
 * file from internal storage, and 1 takes the DATA bytes from the reply, falling back to the cache
 * when they are absent. The bytes are parsed into the catalog, and fresh server data is written
 * back to the cache together with its VERSION. The name and the catalog names are then posted to
 * the owner's messageHandler, which fills the matching tab's list.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.CatalogManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class MenuDataCallback implements ResponseHandler
{
    final OverseasFuturesFragment owner;
    final String menuFileName;
    MenuDataCallback(OverseasFuturesFragment fragment,String fileName)
    {
        this.owner=fragment;
        this.menuFileName=fileName;
    }
    @Override
    public void onMessage(ResponsePacket responsePacket)
    {
        int errorCode=responsePacket.errorCode;

        if(errorCode==0&&responsePacket.code==0)
        {
            byte[] data=ConfigLoader.copyBytes(responsePacket.payload);
            Bundle receivedData=ParserTelegram.parseBundle(data);

            String file=menuFileName+".txt";
            CatalogManager catalog=CatalogManager.getInstance();
            byte[] menuData=null;
            // Records whether menuData came from the cache, so that cached bytes are never written
            // back and their version is not overwritten.
            boolean dataLoadedFromCache=false;

            try
            {
                // A STATUS value other than 0, 1 or 2 leaves menuData null, and the block below
                // then falls back to the cached file.
                switch(receivedData.getByte("STATUS"))
                {
                case 0:
                case 2:
                    dataLoadedFromCache=true;
                    menuData=ConfigLoader.readInternalFile(owner.activity,file);
                    break;
                case 1:
                    menuData=receivedData.getByteArray("DATA");
                    if(menuData==null)
                    {
                        dataLoadedFromCache=true;
                        menuData=ConfigLoader.readInternalFile(owner.activity,file);
                    }
                    break;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();

                // If reading the reply failed before any cache read, the cache is tried here;
                // otherwise it is not read a second time.
                if(!dataLoadedFromCache)
                    menuData=ConfigLoader.readInternalFile(owner.activity,file);
            }

            try
            {
                // Last fallback: with neither server data nor a cached file, the user gets a
                // no-match message and the handler stops.
                if(menuData==null)
                {
                    menuData=ConfigLoader.readInternalFile(owner.activity,file);
                    if(menuData==null)
                    {
                        ToastUtility.showToast(owner.activity,owner.props.getProperty("NO_MATCH_PRODUCT"));
                        owner.host.clearData();
                        return;
                    }
                }
                catalog.parse(ConfigLoader.decodeUtf8(menuData),menuFileName);

                byte type=receivedData.getByte("STATUS");
                // Example: STATUS 1 with DATA present keeps dataLoadedFromCache false, so the
                // bytes are saved as "<name>.txt" and the VERSION is stored for the next query to
                // send.
                if(type==1&&!dataLoadedFromCache)
                {
                    ConfigLoader.writeInternalFile(owner.activity,file,menuData);
                    String version=ConfigLoader.decodeUtf8(receivedData.getByteArray("VERSION"));
                    catalog.putVersion(menuFileName,version);
                }


                // These flags mark the file as loaded; the fragment's loadMenuFile checks them to
                // skip another server request for ELIST or PLIST.
                if(this.menuFileName.equals("ELIST"))
                    CatalogManager.debugMode=true;
                else if(this.menuFileName.equals("PLIST"))
                    CatalogManager.testMode=true;

                // The catalog type is set after parsing so that getCatalogNames below returns the
                // names for this file.
                catalog.setType(this.menuFileName);

                Message result=new Message();
                Bundle send=new Bundle();
                send.putString("File",menuFileName);
                send.putStringArray("MenuName",catalog.getCatalogNames());
                result.setData(send);
                owner.messageHandler.sendMessage(result);
            }
            catch(Exception e)
            {
                ToastUtility.showToast(owner.activity,owner.props.getProperty("NO_MATCH_PRODUCT"));
                owner.host.clearData();
            }
            finally
            {
                owner.host.clearData();
            }
        }
        else
        {
            ToastUtility.showToast(owner.activity,responsePacket.topic);
            owner.host.clearData();
        }
    }

    @Override
    public void onClose()
    {
        ToastUtility.showToast(owner.activity,owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
