package com.weltato.carrier_info;

public final class R {
}
