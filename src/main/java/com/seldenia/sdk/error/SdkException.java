package com.seldenia.sdk.error;

/**
 * Sdk异常类
 */
public class SdkException extends Exception {

}
