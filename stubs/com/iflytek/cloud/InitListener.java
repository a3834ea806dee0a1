// 替身：代替讯飞语音 SDK（com.iflytek.cloud，没有仓库提供）的引擎初始化回调类型（应用传 null，替身不回调）。
package com.iflytek.cloud;

public interface InitListener {
}
