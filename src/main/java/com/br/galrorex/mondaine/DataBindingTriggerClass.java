/*
 * Empty class with no members; nothing in it runs or holds state.
 */
package com.br.galrorex.mondaine;

public class DataBindingTriggerClass {
}
