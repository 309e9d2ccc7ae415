package com.mobile.launcher;

import java.io.Serializable;

/**
 * Base model
 */
public class BaseModel implements Serializable {

}
