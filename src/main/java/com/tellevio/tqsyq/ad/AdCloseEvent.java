package com.tellevio.tqsyq.ad;

/**
 * 全屏广告关闭事件
 */
public class AdCloseEvent {
}
