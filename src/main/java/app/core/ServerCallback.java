package app.core;
