// Stand-in for Tencent TBS file reader's callback (com.tencent.tbs.reader, not served here).
package com.tencent.tbs.reader;

/**
 * Told what the reader did: the action (7002 when the engine started or a file was opened) and
 * its status (0 for success).
 */
public interface ITbsReaderCallback {
    void onCallBackAction(Integer action, Object status, Object extra);
}
