package app.avatar.enums
