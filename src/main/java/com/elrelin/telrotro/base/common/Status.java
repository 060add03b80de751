/*
 * Four progress states: not started, loading, then success or failure.
 */
package com.elrelin.telrotro.base.common;

public enum Status {
    NotStart, Loading, Success, Failed
}
