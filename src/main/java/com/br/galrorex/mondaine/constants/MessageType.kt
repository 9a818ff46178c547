package com.br.galrorex.mondaine.constants

/**
 * <p>Message Type</p>
 */
class MessageType {

    /**
     * OFF and ON are 0 and 1, and COMING_MESSAGES follows as 2.
     */
    companion object {
        //Recall command value
        const val OFF = 0
        const val ON = 1
        const val COMING_MESSAGES = 2
    }

}
