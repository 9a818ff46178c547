package com.caltenex.protocol;

/**
 * Handed to BleSession.Listener; no member of it is read in this library.
 */
public class Notification2 {
}
