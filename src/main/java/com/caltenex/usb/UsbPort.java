/*
 * Manages one USB link to a HID-class interface of a device. connect() starts a ConnectThread that
 * picks the device, asks for permission if needed, opens it and claims the first HID interface
 * that has endpoints at the configured read and write addresses. On success, onConnected hands the
 * connection to a ConnectedThread, which polls the IN endpoint and passes each chunk to the
 * callback, while writeBulk and writeControl send through the same connection. The state moves
 * among STATE_NONE, STATE_CONNECTING and STATE_CONNECTED through setState, which reports each
 * change. connect, onConnected and disconnect replace the two thread fields under the port's lock,
 * and disconnect also unregisters the permission receiver.
 */
package com.caltenex.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.caltenex.log.Logger;
import com.caltenex.util.HexUtil;

import java.util.HashMap;
import java.util.Locale;

public class UsbPort
{
    /**
     * The same action string is put in the permission PendingIntent and in the receiver's filter,
     * so the two must stay equal for the permission answer to arrive here.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Each read passes at most this many bytes to the callback in one call.
     */
    private static final int DEFAULT_READ_BUFFER_SIZE = 1024 ;
    /**
     * Remembered by ConnectThread once a device is found; a later attempt falls back to it when
     * the lookup by name or by acceptDevice finds nothing.
     */
    public UsbDevice device ;
    public UsbManager usbManager;
    public String deviceName;
    public ConnectThread connectThread = null;
    public ConnectedThread connectedThread = null;
    /**
     * Shared by every ConnectedThread: close() sets it true, and each read loop sets it back to
     * false when it starts.
     */
    public boolean stopRequested ;
    public Context context = null;
    public UsbCallback callback;
    /**
     * Compared with UsbEndpoint.getAddress(): readAddress selects the endpoint used for reading
     * and writeAddress the one used for bulk writes.
     */
    public int readAddress;
    public int writeAddress;

    /**
     * Holds one of the STATE_ constants; the constructor sets it directly, and after that only
     * setState changes it.
     */
    public int state;
    /**
     * Lets connect() register the receiver again only after disconnect() has cleared this flag, so
     * registrations are never stacked.
     */
    private boolean receiverRegistered;

    /**
     * Registered in the constructor, registered again by connect() after a disconnect, and
     * unregistered in disconnect(). After disconnect a later permission answer no longer reaches
     * this port.
     */
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks the receiver object, not the port; connect() and disconnect() take the
                // port's lock themselves.
                synchronized (this) {
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        UsbDevice dev = null;
                        // If reading the extra throws or the extra is absent, dev stays null and
                        // nothing more happens, so the state stays as it was.
                        try {
                            dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        }catch (Exception e){
                            Logger.error(e.toString());
                        }
                        if (dev != null) {
                            Logger.info( "permission granted for device" + dev);
                            // A new ConnectThread now passes the hasPermission check; a denial
                            // below goes to disconnect(), which sets STATE_NONE and unregisters
                            // this receiver.
                            connect();
                        }
                    } else {
                        Logger.warn("usb permission denied");
                        disconnect();
                    }
                }
            }
        }
    };

    public UsbPort(Context context, String deviceName, int readAddress, int writeAddress, UsbCallback callback) {
        this.context = context;
        this.deviceName = deviceName;
        this.readAddress = readAddress;
        this.writeAddress = writeAddress;
        this.callback = callback;
        this.state = STATE_NONE;
        // Registration happens here and again in connect() after a disconnect(), so each UsbPort
        // owns at most one receiver registration at a time.
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);


        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        this.context.registerReceiver(permissionReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * Closes any earlier threads so the new attempt does not start while another thread still
     * holds a connection. It sets STATE_CONNECTING before the thread starts, so callers such as
     * UsbPortManager.open see it at once.
     */
    public synchronized void connect() {
        Logger.debug("connect to usb device : "+deviceName);

        // Cancel any thread attempting to make a connection
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }

        if (!receiverRegistered) {
            context.registerReceiver(permissionReceiver, new IntentFilter(ACTION_USB_PERMISSION));
            receiverRegistered = true;
        }

        setState(STATE_CONNECTING);

        // Start the thread to connect with the given device
        connectThread = new ConnectThread(deviceName);
        connectThread.start();
    }

    /**
     * A one-shot attempt: its fields hold the opened connection and the matched endpoints until
     * they are handed to onConnected or closed.
     */
    public class ConnectThread extends Thread {
        public UsbDeviceConnection connection;
        public UsbEndpoint inEndpoint = null;
        public UsbEndpoint outEndpoint=null;
        public UsbDevice device;
        public UsbInterface usbInterface;
        public String deviceName;

        public ConnectThread(String deviceName) {
            this.deviceName=deviceName;
            this.device = null;
            this.connection = null;
            this.usbInterface = null;
        }

        public void run() {
            Logger.verbose(" BEGIN mConnectThread");
            setName("ConnectThread");

            device = null;

            // Get the device list
            final HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
            // With no name, the first device in getDeviceList() that acceptDevice accepts is used;
            // HashMap order is not fixed, so if several devices qualify, which one wins can vary.
            // With a name, the lookup is exact.
            if (TextUtils.isEmpty(deviceName)) {
                Logger.info("UsbDeviceName is empty. Trying to find Gp device...");
                for (final String name : devices.keySet()) {
                    UsbDevice dev = devices.get(name);
                    if(acceptDevice(dev))
                    {
                        device = dev;
                        break;
                    }
                }
            } else {
                Logger.info("UsbDeviceName not empty. Trying to open it..."+ deviceName);
                device = devices.get(deviceName);
            }

            if(device==null && getDevice(UsbPort.this) != null) {
                Logger.info("use previousUsbDevice instead, "+getDevice(UsbPort.this).getDeviceName());
                device = getDevice(UsbPort.this);

            }
            if (device != null) {
                Logger.info(device.toString());
                // remember the device for later reconnects
                setUsbDevice(UsbPort.this, device);
                // Without permission, the thread requests it and returns without disconnecting, so
                // the state stays STATE_CONNECTING and the receiver's answer decides the next
                // step. The request is sent only if acceptDevice passes; otherwise the thread
                // simply ends.
                if(!usbManager.hasPermission(device))
                {
                    Logger.warn("no permission, start to request permission");
                    UsbDevice dev = device;
                    device = null;

                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            getContext(UsbPort.this), 0, new Intent(ACTION_USB_PERMISSION), 0);
                    if(acceptDevice(dev)) {
                        usbManager.requestPermission(dev, pendingIntent);
                    }
                    return;
                }
                connection = usbManager.openDevice(device);
                if(connection!=null){
                    // Clearing connectThread before onConnected runs stops onConnected from
                    // calling close() on this thread, which would release the interface and close
                    // the very connection being handed to ConnectedThread.
                    synchronized (UsbPort.this) {
                        setConnectThread(UsbPort.this, null);
                    }

                    for (int i = 0; i < device.getInterfaceCount(); i++) {
                        UsbInterface iface = device.getInterface(i);
                        if (iface.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                            Logger.info(">> " + iface.toString());
                            // Reset for each interface so that a half match on an earlier
                            // interface cannot carry over.
                            inEndpoint = null;
                            outEndpoint = null;
                            // Passing true asks the platform to detach a kernel driver that holds
                            // the interface.
                            if (connection.claimInterface(iface, true)) {
                                for (int j = 0; j < iface.getEndpointCount(); j++) {
                                    UsbEndpoint e = iface.getEndpoint(j);
                                    // The write address is tested first, so if both addresses are
                                    // equal the endpoint becomes the OUT endpoint and no IN
                                    // endpoint is found.
                                    if(e.getAddress()==getWriteAddress(UsbPort.this)){
                                        Logger.info(String.format(Locale.US,"address=0x%02X, type=%d, direction=%d", e.getAddress(), e.getType(), e.getDirection()));
                                        outEndpoint = e;
                                    }
                                    else if(e.getAddress()==getReadAddress(UsbPort.this)){
                                        Logger.info(String.format(Locale.US,"address=0x%02X, type=%d, direction=%d", e.getAddress() ,e.getType(),e.getDirection()));
                                        inEndpoint = e;
                                    }
                                    else{
                                        Logger.debug(String.format(Locale.US,"address=0x%02X, type=%d, direction=%d", e.getAddress() ,e.getType(),e.getDirection()));
                                    }
                                }
                            }
                            // Both endpoints are required. For example, an interface with only an
                            // endpoint at readAddress is released here, and the next HID interface
                            // is tried.
                            if(inEndpoint!=null && outEndpoint!=null) {
                                this.usbInterface = iface;
                                break;
                            }
                            connection.releaseInterface(iface);
                        }else{
                            Logger.debug(iface.toString());
                        }
                    }
                    // usbInterface is set only on a full match, so it also records whether the
                    // search succeeded.
                    if (this.usbInterface != null ) {
                        // Do work to manage the connection (in a separate thread)
                        onConnected(connection, usbInterface, this.inEndpoint,this.outEndpoint);
                        return;
                    }else{
                        Logger.warn("no found special interface");
                        // usbInterface is null here, so close() only closes the connection.
                        close();
                    }
                }
                // Reached when openDevice returned null or no interface matched. disconnect() then
                // sets STATE_NONE again, which only logs, and unregisters the receiver.
                onConnectFailed();
            }else{
                Logger.warn("Cannot find usb device");
            }
            // Also reached when no device was found, where disconnect() alone moves the state to
            // STATE_NONE.
            disconnect();
        }

        /**
         * Releases the interface only if one was matched, then closes the connection; any
         * exception is logged and not thrown.
         */
        public void close() {
            try {
                if (connection != null) {
                    if(usbInterface != null){
                        connection.releaseInterface(usbInterface);
                    }
                    connection.close();
                    connection=null;
                }

            } catch (Exception ex) {
                Logger.error(ex.toString());
            }
        }
    }

    /**
     * Owns the connection once onConnected creates it; connect(), onConnected() and disconnect()
     * end it through close().
     */
    public class ConnectedThread extends Thread {
        public UsbDeviceConnection connection;
        public UsbInterface usbInterface;
        public UsbEndpoint inEndpoint = null;
        public UsbEndpoint outEndpoint=null;

        /**
         * Per-thread stop flag; close() sets it along with the shared stopRequested, so a reset of
         * stopRequested by a newer thread cannot restart this loop.
         */
        private volatile boolean stopped = false;

        public ConnectedThread(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint inEndpoint, UsbEndpoint outEndpoint) {
            Logger.info("UsbPortService, create ConnectedThread");
            this.connection = connection;
            this.usbInterface = usbInterface;
            this.inEndpoint = inEndpoint;
            this.outEndpoint = outEndpoint;
        }

        public void close() {
            try {
                // The loop stops after its current transfer and sleep; with connection null, later
                // writes return false.
                stopRequested=true;
                stopped = true;
                if (connection != null){
                    connection.releaseInterface(usbInterface);
                    connection.close();
                    connection=null;
                }
            } catch (Exception ex) {
                Logger.error(ex.toString());
            }
        }

        /**
         * Sends a vendor-type OUT control transfer with value 0 and index 4. Synchronized on this
         * thread object, so it never overlaps with bulkWrite. It returns true for any non-negative
         * result and false for a negative result, a null connection or an exception; a null buffer
         * sends zero bytes.
         */
        public synchronized boolean controlWrite(int request,byte[] buffer)
        {
            if(connection==null) {
                Logger.warn("mmConnection == null");
                return false;
            }
            try {
                Logger.debug(String.format(Locale.US, "<<(0x%08X)%s", request, HexUtil.toHexString(buffer)));
                // Timeout in milliseconds, so a stalled transfer can block the caller for up to
                // 150 seconds.
                int writeTimeout = 150000;
                // 0x01: the request is addressed to the interface
                int n = connection.controlTransfer(UsbConstants.USB_DIR_OUT|UsbConstants.USB_TYPE_VENDOR|0x01,request,0,4,buffer,(buffer!=null?buffer.length:0),writeTimeout);
                Logger.debug("controlTransfer : " + n);
                if(n>=0) {
                    return true;
                }
            } catch (Exception e) {
                Logger.error("controlTransfer : " + e.toString());
            }
            return false;
        }
        /**
         * Rejects a null or empty buffer before touching the connection, then sends the whole
         * buffer in one bulkTransfer. Any non-negative count counts as success, so a short
         * transfer still returns true.
         */
        public synchronized boolean bulkWrite(byte[] buffer)
        {
            if(buffer==null || buffer.length==0){
                return false;
            }
            if(connection==null) {
                Logger.warn("mmConnection == null");
                return false;
            }
            try {
                Logger.debug(String.format(Locale.US, "<< (%d)%s", buffer.length, HexUtil.toHexString(buffer)));
                int writeTimeout = 150000;
                int n = connection.bulkTransfer(outEndpoint,buffer,buffer.length,writeTimeout);
                Logger.debug("bulkTransfer : " + n);
                if(n>=0) {
                    return true;
                }
            } catch (Exception e) {
                Logger.error("bulkTransfer : " + e.toString());
            }
            return false;
        }

        public void run() {
            // With a missing endpoint, disconnect() sets STATE_NONE and onConnectionLost() then
            // only logs that the state did not change.
            if (outEndpoint == null || inEndpoint == null) {
                Logger.warn("this.mmEndOut == null || this.mmEndIn == null");
                disconnect();
                onConnectionLost();
            } else {
                Logger.info("endpoint out: " + outEndpoint + "\n" + "endpoint in: " + inEndpoint);
                // Cleared because the shared flag was set by close() of the thread this one
                // replaced.
                stopRequested = false;
                while (!stopRequested && !stopped) {
                    try {
                        // A fresh buffer is used on each pass, and exactly n bytes are copied out;
                        // for example, a 64-byte report reaches the callback as a 64-byte array.
                        byte[] buffer = new byte[DEFAULT_READ_BUFFER_SIZE];
                        int n = 0;
                        if (connection != null) {
                            int readTimeout = 150000;
                            // Blocks for up to 150 seconds. A timeout or error gives a negative n,
                            // which is ignored, and the loop reads again.
                            n = connection.bulkTransfer(inEndpoint, buffer, DEFAULT_READ_BUFFER_SIZE, readTimeout);
                        }

                        if (n > 0) {
                            byte[] b = new byte[n];
                            System.arraycopy(buffer, 0, b, 0, n);
                            Logger.debug(String.format(Locale.US, ">>: (%d) %s", n, HexUtil.toHexString(b)));
                            if (callback != null) {
                                callback.onDataReceived(b);
                            } else{
                                Logger.info("no callback registed");
                            }
                        }
                        // Waits 30 ms between reads. close() does not interrupt the thread; only
                        // an interrupt reaches the catch below, and the flags end the loop
                        // otherwise.
                        sleep(30);
                    } catch (InterruptedException ex) {
                        onConnectionLost();
                        break;
                    }
                }
                Logger.info("Closing Usb work");
            }
        }

    }

    /**
     * Sets STATE_NONE in the same way as onConnectFailed; the two differ only in their log text.
     */
    public void onConnectionLost() {
        Logger.info("connectionLost ");
        setState(STATE_NONE);
    }

    public void onConnectFailed() {
        Logger.info( "connectionToFailed");
        setState(STATE_NONE);
    }

    /**
     * Called by ConnectThread.run after it has cleared connectThread, so the first block usually
     * finds null. Any running ConnectedThread is replaced, and STATE_CONNECTED is set only after
     * the new thread has started.
     */
    public synchronized void onConnected(UsbDeviceConnection connection, UsbInterface iface, UsbEndpoint inEndpoint, UsbEndpoint outEndpoint) {
        Logger.debug("connected");


        // Cancel the thread that completed the connection
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }


        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(connection,iface,inEndpoint,outEndpoint);
        connectedThread.start();

        setState(STATE_CONNECTED);

    }
    /**
     * Reads the state and the thread under the port's lock but writes outside it, so a transfer of
     * up to 150 seconds does not block connect or disconnect. If disconnect runs first, the closed
     * thread's connection is null and the write returns false.
     */
    public boolean writeControl(int request,byte[] buffer)
    {
        ConnectedThread r;
        synchronized (this) {
            if (state != STATE_CONNECTED) return false;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        if(r!=null) {
            return r.controlWrite(request,buffer);
        }
        return false;
    }
    /**
     * Same pattern as writeControl, using the bulk OUT endpoint.
     */
    public boolean writeBulk(byte[] buffer)
    {
        ConnectedThread r;
        synchronized (this) {
            if (state != STATE_CONNECTED) return false;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        if(r!=null) {
            return r.bulkWrite(buffer);
        }
        return false;
    }

    /**
     * setState logs these in hex, for example "state: 0000 -> 0200" when connecting starts.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 0x200;
    public static final int STATE_CONNECTED = 0x300;

    /**
     * Notifies the callback only on a real change, and calls it while holding the port's lock.
     */
    public synchronized void setState(int state) {
        if (this.state != state) {
            Logger.info(String.format(Locale.US,"state: %04X -> %04X", this.state, state));
            this.state = state;
            if(callback!=null){
                callback.onStateChanged(state);
            }else{
                Logger.info("no callback registed");
            }
        }else{
            Logger.info("STATE NOT CHANGE");
        }
    }



    public int getState() {
        return state;
    }

    /**
     * @return true if the device is expected usb device
     */
    public boolean acceptDevice(UsbDevice dev)
    {
        // As shown, it returns false for every device, so an empty device name never selects one
        // and the permission request is never sent.
        return false;
    }

    /**
     * Sets STATE_NONE first, then closes both threads. The flag is cleared before
     * unregisterReceiver, so even if unregistering throws, for example when the receiver is not
     * registered, the next connect() registers it again.
     */
    public synchronized void disconnect() {
        Logger.info("stop usbport");

        setState(STATE_NONE);
        try {
            // Cancel any thread attempting to make a connection
            if (connectThread != null) {
                connectThread.close();
                connectThread = null;
            }

            // Cancel any thread currently running a connection
            if (connectedThread != null) {
                connectedThread.close();
                connectedThread = null;
            }
        }catch(Exception ex){
            Logger.error(ex.toString());
        }
        receiverRegistered = false;
        try {
            context.unregisterReceiver(permissionReceiver);
        }catch(Exception ex){
            Logger.error(ex.toString());
        }
    }

    /**
     * Static accessors through which the inner thread classes reach the port's fields.
     */
    public static UsbDevice setUsbDevice(UsbPort p, UsbDevice d){
        p.device =d;return d;
    }
    public static UsbDevice getDevice(UsbPort p){
        return p.device;
    }
    public static ConnectThread setConnectThread(UsbPort p, ConnectThread d){
        p.connectThread =d;return d;
    }

    public static UsbManager getUsbManager(UsbPort p){return p.usbManager;}
    public static Context getContext(UsbPort p){return p.context;}
    public static int getWriteAddress(UsbPort p){return p.writeAddress;}
    public static int getReadAddress(UsbPort p){return p.readAddress;}
}
