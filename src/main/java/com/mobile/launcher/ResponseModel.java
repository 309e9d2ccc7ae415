/*
 * Empty serializable model that extends BaseModel and has no fields of its own.
 */
package com.mobile.launcher;

public class ResponseModel extends BaseModel {
}
