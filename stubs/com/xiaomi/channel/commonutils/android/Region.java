package com.xiaomi.channel.commonutils.android;

/** Stand-in for the MiPush SDK's region enum, which no registry here serves. */
public enum Region {
    India
}
