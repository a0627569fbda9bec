/*
 * Lists Wi-Fi scan results and shows each network's SSID, whether it is the network the device is
 * connected to, and whether it is encrypted. The connected check compares each result's BSSID with
 * the BSSID from WifiManager's current connection info, which is read again on every bind. Tapping
 * the status icon of the connected network shows a toast. Tapping any other row, or any row when
 * there is no connection info, logs an analytics event and opens the connect dialog with the full
 * scan list and that row's position.
 */
package com.my.app.ui.fragment.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.dialog.WiFIConnectIngDialog;
import com.my.sdk.R;

import java.util.List;

import unnamed.WifiSecurityUtil;
import unnamed.UmengSdkManager;
import unnamed.ToastUtil;

/**
 * WIFI列表
 */
public class WiFiAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ScanResult> results;
    /**
     * Obtained through the application context. In this adapter it is used only to read the
     * current connection info.
     */
    public final WifiManager wifiManager;

    public WiFiAdapter(Context context, List<ScanResult> results) {
        this.context = context;
        this.results = results;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ScanResult result = results.get(position);

        viewHolder.nameText.setText(result.SSID);
        // Read on each bind, so a row reflects the connection as it was when the row was last
        // bound. The click listener below keeps this same snapshot rather than reading the state
        // again.
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo != null) {

            // result.BSSID is the receiver, so equals returns false when getBSSID() is null, and
            // the row then shows as not connected.
            if (result.BSSID.equals(wifiInfo.getBSSID())) {
                //已经连接WIFI
                viewHolder.statusIcon.setImageResource(R.mipmap.tag_ylj);
            } else {
                //未连接WIFI
                viewHolder.statusIcon.setImageResource(R.mipmap.tag_mflj);
            }
        } else {
            viewHolder.statusIcon.setImageResource(R.mipmap.tag_mflj);
        }
        //显示锁
        if (WifiSecurityUtil.isEncrypted(result.capabilities)) {
            //加密的WIFI
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the lock icon's space in the layout.
            viewHolder.lockIcon.setVisibility(View.INVISIBLE);
        }

        // The listener captures position and the wifiInfo snapshot at bind time. The index passed
        // to the dialog points into results and stays correct only as long as that list is not
        // changed without rebinding.
        viewHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiInfo != null) {

                    if (result.BSSID.equals(wifiInfo.getBSSID())) {

                        //已连接，提示用户
                        ToastUtil.show("已经连接");

                    } else {
                        // Both paths that open the dialog log the MFLJ event first. The dialog
                        // gets the whole scan list and the tapped row's index.
                        UmengSdkManager.getInstance().recordEvent("MFLJ");
                        WiFIConnectIngDialog.show(context, wifiInfo, results, position);
                    }

                } else {

                    UmengSdkManager.getInstance().recordEvent("MFLJ");
                    WiFIConnectIngDialog.show(context, wifiInfo, results, position);

                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wifi, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 分割线
         */
        public ImageView dividerIcon;

        /**
         * 锁定
         */
        public ImageView lockIcon;

        /**
         * 状态(连接)
         */
        public ImageView statusIcon;

        /**
         * 名称
         */
        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lockIcon = itemView.findViewById(R.id._ImageViewLock);
            statusIcon = itemView.findViewById(R.id._ImageViewStatus);
            dividerIcon = itemView.findViewById(R.id._ImageViewFGX);
            nameText = itemView.findViewById(R.id._TextViewName);
        }
    }
}
