package com.jalravia.flutter
