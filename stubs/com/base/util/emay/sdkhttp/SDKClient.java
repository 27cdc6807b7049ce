package com.base.util.emay.sdkhttp;

import java.rmi.Remote;

/**
 * Stand-in for the SMS gateway's JAX-RPC port (emay SDK), which no registry serves. The project
 * calls none of its operations; SDKService only hands it out.
 */
public interface SDKClient extends Remote {
}
