package com.melberel.iconstant;

/**
 * Web service constants of the home screen; the screen reads none of them.
 */
public interface IConstant_WebService {
}
