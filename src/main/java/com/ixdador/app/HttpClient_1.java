package com.ixdador.app;

/**
 * Only the type of Fregment_Discover's unused field httpclient1: nothing is called on it.
 */
public class HttpClient_1 {
}
