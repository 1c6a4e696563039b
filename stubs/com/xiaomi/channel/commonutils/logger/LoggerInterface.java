/*
 * Stand-in for the Xiaomi push SDK's LoggerInterface (no registry serves the SDK): where the push
 * stand-in writes its log lines.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void log(String content);

    void log(String content, Throwable t);
}
