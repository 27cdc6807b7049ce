/*
 * Declares a JAX-RPC service that hands out SDKClient stubs, either at its own address or at a
 * given port URL.
 */
package com.base.util.emay.sdkhttp;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface SDKService extends Service {
    public String getSDKServiceAddress();

    public SDKClient getSDKService() throws ServiceException;

    public SDKClient getSDKService(URL portAddress)  throws ServiceException;
}
