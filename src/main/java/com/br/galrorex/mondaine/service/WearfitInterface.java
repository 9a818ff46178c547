/*
 * Single-method contract for handing a raw byte array to a sender.
 */
package com.br.galrorex.mondaine.service;

public interface WearfitInterface {
    void send(byte[] data);
}
