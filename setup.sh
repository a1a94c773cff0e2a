#!/bin/sh
# Installs what the build needs beyond Java and Maven: Debian's aapt, the framework resources it links against, unzip.
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null && exit 0
apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
