package com.ixrovio.shop.net;

/**
 * 请求服务
 */
public interface IApiService {
}
