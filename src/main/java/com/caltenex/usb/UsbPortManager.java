/*
 * Keeps at most one UsbPort behind a shared instance: open builds and connects a port, close
 * disconnects and drops it, and the write methods send only while the port reports
 * STATE_CONNECTED. Port events go to portCallback, which relays them to the callback that
 * setCallback last stored.
 */
package com.caltenex.usb;

import android.content.Context;

import com.caltenex.device.BleManager;
import com.caltenex.log.Logger;

public class UsbPortManager {
    public UsbCallback callback;
    public UsbPort port=null;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile UsbPortManager instance;
    public Context context;

    /**
     * Each event first goes to the UsbCallback base method and is then forwarded; with no callback
     * set, events stop there.
     */
    public UsbCallback portCallback = new UsbCallback(){

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            if(UsbPortManager.this.callback!=null) {
                UsbPortManager.this.callback.onStateChanged(state);
            }
        }

        @Override
        public void onDataReceived(byte[] buffer) {
            super.onDataReceived(buffer);

            if(UsbPortManager.this.callback!=null) {
                UsbPortManager.this.callback.onDataReceived(buffer);
            }
        }
    };

    public UsbPortManager(Context context) {
     this.context = context;
    }

    /**
     * Only the first caller's context is used, and only as an application context, so the shared
     * instance does not keep the caller itself.
     */
    public static UsbPortManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new UsbPortManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static UsbCallback getCallback(UsbPortManager manager) {
        return manager.callback;
    }

    /**
     * @return 0 if a connection was started, 1 if the port is already open, 2 if it is already connecting
     */
    public int open(String devName,int readAddr, int writeAddr){
        if(port!=null) {
            if(port.getState()== UsbPort.STATE_CONNECTED) {
                Logger.warn("DEVICE_ALREADY_OPEN ");
                return 1;
            }else if(port.getState()== UsbPort.STATE_CONNECTING){
                Logger.warn("UsbPort is already connecting");
                return 2;
            }else if(port.getState()== UsbPort.STATE_NONE){
                Logger.warn("UsbPort is not open, try to closing port");
                port.disconnect();
                port=null;
            }

        }

        // Each open builds a new port wired to portCallback, so callbacks set later still receive
        // its events.
        port= new UsbPort(context,devName,readAddr,writeAddr,portCallback);
        port.connect();

        return 0;
    }

    public void close(){
        if(port!=null) {
            port.disconnect();
            port = null;
        }
    }
    public void setCallback(UsbCallback cb){
        this.callback=cb;
    }

    public boolean writeControl(int request,byte[] buffer)
    {
        if(port==null){
            Logger.warn("mPort == null");
            return false;
        }
        // UsbPort.writeControl checks the state again under its lock, because it can change
        // between the two reads.
        if(port.getState()== UsbPort.STATE_CONNECTED){
            return port.writeControl(request,buffer);
        }else{
            Logger.info("usb not connected");
            return false;
        }
    }

    public boolean write(byte[] buffer)
    {
        if(port==null){
            Logger.warn("mPort == null");
            return false;
        }
        if(port.getState()== UsbPort.STATE_CONNECTED){
            return port.writeBulk(buffer);
        }else{
            Logger.info("usb not connected");
            return false;
        }
    }

    /**
     * Sends at most len bytes from the start of buffer. For example, a 10-byte buffer with len 4
     * sends 4 bytes, and with len 20 sends all 10; a len of 0 or less returns false.
     */
    public boolean writeLimited(byte[] buffer, int len) {
        if(buffer==null || buffer.length==0){return false;}
        len=Math.min(buffer.length,len);
        if(len>0) {
            byte[] b1 = new byte[len];
            System.arraycopy(buffer, 0, b1, 0, len);
            return write(b1);
        }
        return false;
    }
}
