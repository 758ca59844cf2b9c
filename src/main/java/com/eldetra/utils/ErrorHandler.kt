/*
 * Declares an empty ErrorHandler class with no members.
 */
package com.eldetra.utils

class ErrorHandler
