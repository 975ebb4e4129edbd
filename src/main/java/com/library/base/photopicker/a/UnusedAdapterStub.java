package com.library.base.photopicker.a;

class UnusedAdapterStub {
}
