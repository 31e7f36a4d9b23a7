package com.tellevio.tqsyq.ad;

/**
 * 未展示插屏广告时发送的事件
 */
public class AdDialogCloseEvent {
}
