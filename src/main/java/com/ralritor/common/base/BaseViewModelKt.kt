package com.ralritor.common.base
