package com.valvalio.openplatform.exception;

public class SDKException extends Exception {
}
