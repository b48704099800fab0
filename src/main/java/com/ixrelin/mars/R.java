package com.ixrelin.mars;

public final class R {
}
