/*
 * Marker with no fields; its type alone carries the message.
 */
package com.bridario.lib_common.event;

public class LogoutEvent {
}
