package com.custom.image_picker.image_picker_custom;

public final class R {

  public static final class drawable {
  }
}
