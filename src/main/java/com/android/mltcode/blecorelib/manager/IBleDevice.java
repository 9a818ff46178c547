/*
 * Declares what a connected band offers callers: a connection lifecycle reported through
 * DeviceStatus and registered listeners, command writes with or without a reply callback, and
 * several firmware paths (download, update from a file or a zip, DFU, version check). It also
 * covers weather and music helpers that report through OnResultListener. Most update methods hand
 * back an IUpdateManager for the process they start.
 */
package com.android.mltcode.blecorelib.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;

import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.bean.MusicInfo;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.listener.IAutoConnectListener;
import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.OnCheckOtaListener;
import com.android.mltcode.blecorelib.listener.OnOtaListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnQueryListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.listener.OnResultListener;

import java.util.List;

/**
 * DeviceStatus is listed in connection order, from NONE through service discovery to
 * NOTIFY_ENABLED, and its own comments mark NOTIFY_ENABLED as the state in which data can be
 * exchanged.
 */
public interface IBleDevice {

	/**
	 * 设备连接状态判断接口
	 */
	enum DeviceStatus {

		/**
		 * 未连接、断连状态 默认
		 */
		NONE,

		/**
		 * 连接中
		 */
		CONNECTING,

		/**
		 * 连接成功
		 */
		CONNECTED,

		/**
		 * 断连完成
		 */
		DISCONNECT,

		/**
		 * 设备服务发现中
		 */
		DISCOVERSERVICESING,

		/**
		 * 设备服务发现完成
		 */
		DISCOVERSERVICES_COMPLETED,

		/**
		 * 可以进行数据交互
		 */
		NOTIFY_ENABLED,
    }

	/**
	 * 获取设备连接状态
	 *
	 */
	public DeviceStatus getStatus();

    /**
     * 连接设备
     */
    public void connect(String address);

	/**
	 * 连接设备
	 */
	public void connect(BluetoothDevice device);

	/**
	 * 注册设备连接状态回调
	 */
	void registerConnectListener(IConnectListener listener);

	/**
	 * 设置自动连接
	 */
	void setAutoConnect(boolean autoConnect, int delayTime, IAutoConnectListener listener);

	/**
	 * 注册设备数据回调
	 */
	void registerDataListenr(BleDataListener listener);

	/**
	 * 写入命令，写入无处理结果回调
	 */
	public void writeData(Command command);

	/**
	 * 写入命令，写入有处理结果回调
	 */
	public void writeData(OnReplyCallback callback, Command command);

	/**
	 * 手表升级情况写入命令
	 */
	public void writeDataByUpdate(Command command);

	/**
	 * 根据广播查询设备名称或者是否选择(产测)
	 */
	public void queryNameByMac(Context context, List<String> listMac, String address,OnQueryListener listener);

	/**
	 * 下载固件
	 */
	public IUpdateManager downloadOtaFile(OnProgerssListener listener);

	/**
	 * 更新固件
	 */
	public IUpdateManager otaUpdate(OnProgerssListener listener);

	/**
	 * 更新固件-根据文件内容
	 */
	public void otaUpdateByFile(byte[] otaFileArray, OnProgerssListener listener);

	/**
	 * 执行升级
	 */
	public IUpdateManager startOta(OnOtaListener listener);

	/**
	 * DFU升级
	 */
	public IUpdateManager startDfuUpdate(Uri otaZiPFile, OnOtaListener listener);

	/**
	 * OTA升级判断
	 */
	public void checkOtaVersion(boolean isOtaVersion, OnCheckOtaListener listener);

	/**
	 * OTA升级判断
	 *
	 * devType 0通讯DFU,1 nordic dfu,others
	 */
	public void checkOtaVersion(int devType, boolean isOtaVersion, OnCheckOtaListener listener);

	/**
	 * 获取天气
	 */
	public void getWeather(Context context, boolean daily, String city, String country, String province,
						   OnResultListener listener);

	/**
	 * 断连操作
	 */
	void disconnect();

	/**
	 * 修改音乐状态
	 */
	public void controlMusic(MusicInfo musicInfo, boolean address, OnResultListener listener);

	/**
	 * 获取设备信息
	 */
	public DeviceBean getDeviceInfo();
}
